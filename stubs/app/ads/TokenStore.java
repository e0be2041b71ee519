// Stand-in for the ad SDK's TokenStore: a plain type (only the type is named).
package app.ads;

public class TokenStore {
}

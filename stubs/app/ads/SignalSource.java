// Stand-in for the ad SDK's SignalSource: a plain type (only the type is named).
package app.ads;

public class SignalSource {
}

// Stand-in for the ad SDK's Downloader: a plain type (only the type is named).
package app.ads;

public class Downloader {
}

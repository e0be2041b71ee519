// Stand-in for the ad SDK's video settings parcel: wraps the video options it is made from.
package video;

public class VideoSettings {
    public final VideoSettings options;

    public VideoSettings(VideoSettings options) {
        this.options = options;
    }
}

// Stand-in for the ad SDK's audio focus listener: holds the manager it reports to.
package app.ads;

public class AudioFocusListener {
    public AudioFocusManager manager;
}

// Stand-in for the ad SDK's ad event payload: the event and its label.
package app.ads;

public class AdEventPayload {
    public Object event;
    public String label;
}

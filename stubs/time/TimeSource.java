// Stand-in for the ad SDK's clock type: a plain type (only the type is named).
package time;

public class TimeSource {
}

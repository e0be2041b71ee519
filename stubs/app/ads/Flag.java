// Stand-in for the ad SDK's flag: a setting with its value.
package app.ads;

public class Flag<T> {
    public final T value;

    public Flag(T value) {
        this.value = value;
    }
}

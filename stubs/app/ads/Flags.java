// Stand-in for the ad SDK's flag table: the 18 preloading flags that LoaderRegistry reads, with
// stand-in values (distinct per format).
package app.ads;

public final class Flags {
    public static final Flag<Integer> rewardedCapacity = new Flag<>(1);
    public static final Flag<Integer> rewardedTimeout = new Flag<>(60000);
    public static final Flag<Integer> rewardedInterval = new Flag<>(10);
    public static final Flag<String> rewardedSettings = new Flag<>("RewardedSettings");
    public static final Flag<String> rewardedFilter = new Flag<>("RewardedFilter");
    public static final Flag<String> rewardedPolicy = new Flag<>("RewardedPolicy");
    public static final Flag<Integer> interstitialCapacity = new Flag<>(2);
    public static final Flag<Integer> interstitialTimeout = new Flag<>(120000);
    public static final Flag<Integer> interstitialInterval = new Flag<>(20);
    public static final Flag<String> interstitialSettings = new Flag<>("InterstitialSettings");
    public static final Flag<String> interstitialFilter = new Flag<>("InterstitialFilter");
    public static final Flag<String> interstitialPolicy = new Flag<>("InterstitialPolicy");
    public static final Flag<Integer> appOpenCapacity = new Flag<>(3);
    public static final Flag<Integer> appOpenTimeout = new Flag<>(180000);
    public static final Flag<Integer> appOpenInterval = new Flag<>(30);
    public static final Flag<String> appOpenSettings = new Flag<>("AppOpenSettings");
    public static final Flag<String> appOpenFilter = new Flag<>("AppOpenFilter");
    public static final Flag<String> appOpenPolicy = new Flag<>("AppOpenPolicy");
}

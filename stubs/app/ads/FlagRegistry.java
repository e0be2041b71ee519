// Stand-in for the ad SDK's flag registry: its reader gives each flag's value.
package app.ads;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Reader reader = new Reader();

    public static final class Reader {
        public <T> T get(Flag<T> flag) {
            return flag.value;
        }
    }
}

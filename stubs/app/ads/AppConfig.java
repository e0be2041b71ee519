// Stand-in for the ad SDK's app config message: an id and settings with a timestamp, each of which
// may be absent.
package app.ads;

public class AppConfig {
    private final String id;
    private final Settings settings;

    public AppConfig(String id, Settings settings) {
        this.id = id;
        this.settings = settings;
    }

    public boolean hasId() {
        return id != null;
    }

    public String getId() {
        return id;
    }

    public boolean hasSettings() {
        return settings != null;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private final Long timestamp;

        public Settings(Long timestamp) {
            this.timestamp = timestamp;
        }

        public boolean hasTimestamp() {
            return timestamp != null;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}

// Stand-in for the ad SDK's app config loader: builds the config of an installed package, its id the
// SHA-256 of package name and version, its timestamp the package's last update time.
package loader;

import android.content.Context;

import java.security.MessageDigest;

import app.ads.AppConfig;

public final class AppConfigLoader {
    public static AppConfig load(Context context, String packageName, String version) throws Exception {
        long updated = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((packageName + ":" + version).getBytes("UTF-8"));
        StringBuilder id = new StringBuilder();
        for (byte b : digest) {
            id.append(String.format("%02x", b));
        }
        return new AppConfig(id.toString(), new AppConfig.Settings(updated));
    }
}

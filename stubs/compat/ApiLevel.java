// Stand-in for play-services-basement's platform version check.
package compat;

import android.os.Build;

public final class ApiLevel {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }
}

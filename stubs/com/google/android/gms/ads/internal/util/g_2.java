// Stand-in for the ad SDK's request timeout conversion (obfuscated g_2.v): here seconds to
// milliseconds.
package com.google.android.gms.ads.internal.util;

public final class g_2 {
    public static int v(int timeoutSeconds) {
        return timeoutSeconds * 1000;
    }
}

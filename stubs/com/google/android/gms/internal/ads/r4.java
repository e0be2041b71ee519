// Stand-in for the ad SDK's ad source r4: holds its settings (null for formats without any).
package com.google.android.gms.internal.ads;

public class r4 {
    public final t4 settings;

    public r4(t4 settings) {
        this.settings = settings;
    }
}

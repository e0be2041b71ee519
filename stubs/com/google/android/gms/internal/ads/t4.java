// Stand-in for the ad SDK's preloader settings t4: the context, format and flag values a loader is
// made with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class t4 {
    public final Context context;
    public final s4 format;
    public final int capacity;
    public final int timeout;
    public final int interval;
    public final String settings;
    public final String filter;
    public final String policy;

    public t4(Context context, s4 format, int capacity, int timeout, int interval, String settings, String filter, String policy) {
        this.context = context;
        this.format = format;
        this.capacity = capacity;
        this.timeout = timeout;
        this.interval = interval;
        this.settings = settings;
        this.filter = filter;
        this.policy = policy;
    }
}

// Stand-in for the ad SDK's video listener q1_2: a p1_2 told of window visibility changes.
package com.google.android.gms.internal.ads;

public class q1_2 implements p1_2 {
    public void onWindowVisibilityChanged(int visibility) {
    }
}

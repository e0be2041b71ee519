// Stand-in for the ad SDK's ad format enum s4.
package com.google.android.gms.internal.ads;

public enum s4 {
    Rewarded, Interstitial, AppOpen, Banner
}

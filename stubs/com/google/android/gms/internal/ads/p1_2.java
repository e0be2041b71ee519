// Stand-in for the ad SDK's video listener type p1_2: a plain type (only the type is named).
package com.google.android.gms.internal.ads;

public interface p1_2 {
}

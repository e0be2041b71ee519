// Stand-in for the ad SDK's internal type t0_2: a plain type (only the type is named).
package com.google.android.gms.internal.ads;

public class t0_2 {
}

// Stand-in for the ad SDK's internal type m0_2: a plain type (only the type is named).
package com.google.android.gms.internal.ads;

public class m0_2 {
}

// Stand-in for the ad SDK's internal type w4: a plain type (only the type is named).
package com.google.android.gms.internal.ads;

public class w4 {
}

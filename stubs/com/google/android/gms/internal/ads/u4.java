// Stand-in for the ad SDK's ad loader u4: a plain type made from a source and two providers.
package com.google.android.gms.internal.ads;

import app.ads.AdComponentProvider;
import app.ads.AdConfigurationProvider;

public class u4 {
    public u4(r4 source, AdComponentProvider componentProvider, AdConfigurationProvider configurationProvider) {
    }
}

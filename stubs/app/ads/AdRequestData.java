// Stand-in for the ad SDK's ad request parcel: its 24 fields, set in order by one constructor.
package app.ads;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

public class AdRequestData {
    public final int version;
    public final long timeMillis;
    public final Bundle extras;
    public final int mode;
    public final List<String> keywords;
    public final boolean testing;
    public final int tag;
    public final boolean restricted;
    public final String label;
    public final SearchParams searchParams;
    public final Location location;
    public final String url;
    public final Bundle networkExtras;
    public final Bundle customExtras;
    public final List<String> exclusions;
    public final String agent;
    public final String packageName;
    public final boolean familyFlag;
    public final ConsentInfo consentInfo;
    public final int origin;
    public final String rating;
    public final List<String> urls;
    public final int timeout;
    public final String payload;

    public AdRequestData(int version, long timeMillis, Bundle extras, int mode, List<String> keywords, boolean testing, int tag, boolean restricted, String label, SearchParams searchParams, Location location, String url, Bundle networkExtras, Bundle customExtras, List<String> exclusions, String agent, String packageName, boolean familyFlag, ConsentInfo consentInfo, int origin, String rating, List<String> urls, int timeout, String payload) {
        this.version = version;
        this.timeMillis = timeMillis;
        this.extras = extras;
        this.mode = mode;
        this.keywords = keywords;
        this.testing = testing;
        this.tag = tag;
        this.restricted = restricted;
        this.label = label;
        this.searchParams = searchParams;
        this.location = location;
        this.url = url;
        this.networkExtras = networkExtras;
        this.customExtras = customExtras;
        this.exclusions = exclusions;
        this.agent = agent;
        this.packageName = packageName;
        this.familyFlag = familyFlag;
        this.consentInfo = consentInfo;
        this.origin = origin;
        this.rating = rating;
        this.urls = urls;
        this.timeout = timeout;
        this.payload = payload;
    }
}

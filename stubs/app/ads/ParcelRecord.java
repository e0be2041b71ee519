// Stand-in for the ad SDK's parcelable record that ParcelableCreator rebuilds from a parcel: a plain
// type.
package app.ads;

import android.os.Parcel;

public class ParcelRecord {
    public ParcelRecord(Parcel parcel) {
    }
}

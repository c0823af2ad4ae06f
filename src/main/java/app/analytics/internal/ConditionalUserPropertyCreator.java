/*
 * Rebuilds a ConditionalUserPropertyParcel from a parcel written in the numbered-field layout of
 * its writeToParcel. createFromParcel walks the field headers up to the end position from
 * beginObjectHeader, fills the matching locals and builds the object after the loop.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class ConditionalUserPropertyCreator implements Parcelable.Creator {
    // Reads the numbered fields written by ConditionalUserPropertyParcel.writeToParcel
    @Override
    public final ConditionalUserPropertyParcel createFromParcel(final Parcel parcel) {
        // end marks where this object's data stops; the loop never reads past it, and it is handed
        // to finishObjectHeader once the loop is done.
        final int end = ParcelReader.beginObjectHeader(parcel);
        long creationTimestamp = 0L;
        long timestamp = 0L;
        boolean active = false;
        String origin = null;
        String name = null;
        String value = null;
        Bundle params = null;
        String tag = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field number, so headers
            // 0x00000005 and 0x12340005 both select name. Unknown numbers are skipped, and any
            // field that never appears keeps 0, false or null.
            switch ((char) header) {
                case 1:
                    creationTimestamp = ParcelReader.readLong(parcel, header);
                    continue;
                case 2:
                    timestamp = ParcelReader.readLong(parcel, header);
                    continue;
                case 3:
                    active = ParcelReader.readBoolean(parcel, header);
                    continue;
                case 4:
                    origin = ParcelReader.readString(parcel, header);
                    continue;
                case 5:
                    name = ParcelReader.readString(parcel, header);
                    continue;
                case 6:
                    value = ParcelReader.readString(parcel, header);
                    continue;
                case 7:
                    params = ParcelReader.readBundle(parcel, header);
                    continue;
                case 8:
                    tag = ParcelReader.readString(parcel, header);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }
        ParcelReader.finishObjectHeader(parcel, end);
        return new ConditionalUserPropertyParcel(creationTimestamp, timestamp, active, origin, name, value, params, tag);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new ConditionalUserPropertyParcel[size];
    }
}

/*
 * Immutable value of eight fields that initialize sends to the measurement service. writeToParcel
 * writes them as numbered fields 1 to 8 inside an object header. CREATOR, a
 * ConditionalUserPropertyCreator, reads them back by the same numbers.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public final class ConditionalUserPropertyParcel extends AbstractSafeParcelable {
    /**
     * Parcelable lookup finds the reader through a public static field named CREATOR, so this
     * field must keep that name.
     */
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new ConditionalUserPropertyCreator();
    public final long creationTimestamp;
    public final long timestamp;
    public final boolean active;
    public final String origin;
    public final String name;
    public final String value;
    public final Bundle params;
    public final String tag;

    public ConditionalUserPropertyParcel(final long creationTimestamp, final long timestamp, final boolean active, final String origin, final String name, final String value, final Bundle params, final String tag) {
        this.creationTimestamp = creationTimestamp;
        this.timestamp = timestamp;
        this.active = active;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.params = params;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The returned start position must be passed to finishObjectHeader after the last field is
        // written.
        final int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // These field numbers must stay in step with the cases in ConditionalUserPropertyCreator.
        // Changing one side alone makes the reader put values into the wrong fields or skip them.
        ParcelWriter.writeLong(parcel, 1, this.creationTimestamp);
        ParcelWriter.writeLong(parcel, 2, this.timestamp);
        ParcelWriter.writeBoolean(parcel, 3, this.active);
        ParcelWriter.writeString(parcel, 4, this.origin);
        ParcelWriter.writeString(parcel, 5, this.name);
        ParcelWriter.writeString(parcel, 6, this.value);
        ParcelWriter.writeBundle(parcel, 7, this.params);
        ParcelWriter.writeString(parcel, 8, this.tag);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}

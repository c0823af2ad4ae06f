/*
 * Drives the callback directly through transact with hand-built parcels and checks what it keeps.
 * Code 1 with a well-formed bundle sets its result, while a null bundle, a wrong code, trailing
 * bytes or a non-string value each lead to the outcome asserted here. A new callback per test
 * keeps the ready flag from leaking between cases.
 */
package app.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleReceiverTest {
    private final BundleCallback callback = new BundleCallback();

    private static Parcel result(Bundle bundle, boolean trailingBytes) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        // Presence flag as AIDL writes a nullable Parcelable: 1 followed by the bundle, or 0 for
        // null.
        data.writeInt(bundle == null ? 0 : 1);
        if (bundle != null) {
            bundle.writeToParcel(data, 0);
        }
        if (trailingBytes) {
            // One extra int after the bundle, so the parcel holds data the callback does not read.
            data.writeInt(7);
        }
        return data;
    }

    private static Bundle holding(Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof String) bundle.putString("r", (String) value);
        else bundle.putInt("r", (Integer) value);
        return bundle;
    }

    @Test
    public void codeOneHandsOnTheBundle() throws Exception {
        assertTrue(callback.transact(1, result(holding("app-instance-42"), false), Parcel.obtain(), 0));
        assertEquals("app-instance-42", callback.getString(0));
    }

    @Test
    public void aZeroFlagGivesNull() throws Exception {
        assertTrue(callback.transact(1, result(null, false), Parcel.obtain(), 0));
        assertTrue(callback.ready);
        assertNull(callback.getString(0));
    }

    @Test
    public void trailingBytesAreRefusedAndLeaveTheCallbackEmpty() throws Exception {
        // As across a real binder, the refusal reaches the caller through the reply.
        Parcel reply = Parcel.obtain();
        callback.transact(1, result(holding("x"), true), reply, 0);
        // Rewinds the reply so readException starts at the status written by transact.
        reply.setDataPosition(0);
        assertThrows(BadParcelableException.class, reply::readException);
        assertFalse(callback.ready);
        assertNull(callback.awaitResult(10));
    }

    @Test
    public void anotherCodeIsNotHandled() throws Exception {
        // Code 2 is expected to return false without touching the callback.
        assertFalse(callback.transact(2, result(holding("x"), false), Parcel.obtain(), 0));
        assertFalse(callback.ready);
    }

    @Test
    public void aValueOfAnotherTypeIsRefused() throws Exception {
        callback.transact(1, result(holding(5), false), Parcel.obtain(), 0);
        // The int stored under r makes the string read fail instead of returning null.
        assertThrows(ClassCastException.class, () -> callback.getString(0));
    }
}

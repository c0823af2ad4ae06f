/*
 * Binder end that receives a single Bundle reply. The constructor registers the descriptor, and
 * onTransact checks it on each incoming call, parses transaction 1 and passes the Bundle to
 * setResult. Other codes are left to Binder or reported as unhandled.
 */
package app.analytics.internal;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BundleReceiverStub extends Binder implements IInterface {
    public BundleReceiverStub() {
        super();
        // Registering the descriptor makes getInterfaceDescriptor return it, and enforceInterface
        // below compares the caller's token against that value.
        this.attachInterface(this, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean handled = true;
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // Code 1, FIRST_CALL_TRANSACTION, carries the result: an int flag, 0 meaning a null
        // Bundle, otherwise the Bundle follows.
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            final Bundle bundle = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
            // Leftover bytes mean the sender used a layout this reader does not expect. The call
            // then fails before setResult, so this call releases no waiter.
            final int dataAvail = data.dataAvail();
            if (dataAvail > 0) {
                throw new BadParcelableException("Parcel data not fully consumed, unread size: " + dataAvail);
            }
            ((BundleCallback) this).setResult(bundle);
            reply.writeNoException();
        } else {
            handled = false;
        }
        return handled;
    }
}

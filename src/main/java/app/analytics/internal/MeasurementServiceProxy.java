/*
 * Client side of MeasurementService that turns each call into a blocking binder transaction on
 * remote. Every method gets a parcel from newParcel, which starts it with the interface token. It
 * then writes its arguments in a fixed order and hands the parcel to transactAndRead with that
 * method's transaction code. Argument order and codes make up the wire layout and must match what
 * the service reads. Reordering a write or changing a code breaks that call without any compile
 * error.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public final class MeasurementServiceProxy implements MeasurementService, IInterface {
    /**
     * The service binder that every transaction goes to; asBinder also returns it.
     */
    public final IBinder remote;

    public MeasurementServiceProxy(final IBinder remote) {
        this.remote = remote;
    }

    /**
     * Code 5; the boolean goes as int 1 or 0, and the callback binder is where the service
     * delivers the answer.
     */
    @Override
    public final void getUserProperties(final String origin, final String prefix, final boolean includeInternal, final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        parcel.writeInt(includeInternal ? 1 : 0);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 5);
    }

    /**
     * Code 10; the same layout as getUserProperties, minus the boolean.
     */
    @Override
    public final void getConditionalUserProperties(final String origin, final String prefix, final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 10);
    }

    /**
     * Code 1; properties is written as a parcelable, so its numbered-field layout from
     * writeToParcel goes over the wire.
     */
    @Override
    public final void initialize(final ObjectWrapper context, final ConditionalUserPropertyParcel properties, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, context);
        ParcelHelper.writeParcelable(parcel, properties);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 1);
    }

    /**
     * Code 31; the answer comes back through callback.
     */
    @Override
    public final void setCurrentScreen(final ObjectWrapper activity, final BundleCallback callback, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        ParcelHelper.writeBinder(parcel, callback);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 31);
    }

    /**
     * Code 8; setConsentDefault writes the same layout under code 44.
     */
    @Override
    public final void setConsent(final Bundle consent, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeParcelable(parcel, consent);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 8);
    }

    /**
     * Code 44.
     */
    @Override
    public final void setConsentDefault(final Bundle consent, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeParcelable(parcel, consent);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 44);
    }

    /**
     * Code 29.
     */
    @Override
    public final void getAppInstanceId(final ObjectWrapper activity, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 29);
    }

    /**
     * Code 6.
     */
    @Override
    public final void getGmpAppId(final String origin, final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 6);
    }

    /**
     * Code 23; setSessionTimeout sends the same string-then-long layout under code 24.
     */
    @Override
    public final void setMinimumSessionDuration(final String origin, final long value) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        parcel.writeLong(value);
        this.transactAndRead(parcel, 23);
    }

    /**
     * Code 19; the parcel holds only the token and the callback.
     */
    @Override
    public final void getSessionId(final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 19);
    }

    /**
     * Flags 0 make this a two-way call, so the calling thread blocks until the service replies.
     * The reply parcel holds only a possible exception, which readException throws here; answers
     * to callback methods therefore arrive through the callback. Both parcels are recycled in
     * finally, even on failure, so the caller must not use its parcel after this call.
     */
    public final void transactAndRead(final Parcel parcel, final int code) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * Code 32.
     */
    @Override
    public final void getCurrentScreenName(final Bundle bundle, final BundleCallback callback, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        ParcelHelper.writeBinder(parcel, callback);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 32);
    }

    /**
     * Code 25; the other activity lifecycle calls share this binder-then-timestamp layout: paused
     * 26, stopped 28, resumed 30.
     */
    @Override
    public final void onActivityStarted(final ObjectWrapper activity, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 25);
    }

    /**
     * Code 2; both flags go as int 1 or 0.
     */
    @Override
    public final void logEvent(final String origin, final String name, final Bundle params, final boolean isPublic, final boolean fromApp, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeParcelable(parcel, params);
        parcel.writeInt(isPublic ? 1 : 0);
        parcel.writeInt(fromApp ? 1 : 0);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 2);
    }

    /**
     * Code 28.
     */
    @Override
    public final void onActivityStopped(final ObjectWrapper activity, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 28);
    }

    /**
     * Code 21.
     */
    @Override
    public final void getMaxUserProperties(final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 21);
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Code 16.
     */
    @Override
    public final void getCurrentScreenClass(final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 16);
    }

    /**
     * Code 9; origin and name are written before params, the reverse of the parameter order.
     */
    @Override
    public final void logEventInternal(final Bundle params, final String origin, final String name) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelHelper.writeParcelable(parcel, params);
        this.transactAndRead(parcel, 9);
    }

    /**
     * Code 22.
     */
    @Override
    public final void getTestFlags(final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 22);
    }

    /**
     * Code 17.
     */
    @Override
    public final void getFirstOpenTimestamp(final BundleCallback callback) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, callback);
        this.transactAndRead(parcel, 17);
    }

    /**
     * Code 24.
     */
    @Override
    public final void setSessionTimeout(final String origin, final long value) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(origin);
        parcel.writeLong(value);
        this.transactAndRead(parcel, 24);
    }

    /**
     * Code 26.
     */
    @Override
    public final void onActivityPaused(final ObjectWrapper activity, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 26);
    }

    /**
     * Code 15; the listener goes as a binder ahead of the two strings.
     */
    @Override
    public final void registerEventListener(final ObjectWrapper listener, final String origin, final String name, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, listener);
        parcel.writeString(origin);
        parcel.writeString(name);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 15);
    }

    /**
     * Code 27; the activity goes as a binder, and outState as a parcelable.
     */
    @Override
    public final void onActivitySaveInstanceState(final ObjectWrapper activity, final Bundle outState, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        ParcelHelper.writeParcelable(parcel, outState);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 27);
    }

    /**
     * Each transaction starts with this token, so the receiving side can check it with
     * enforceInterface, as BundleReceiverStub does with its own descriptor.
     */
    public final Parcel newParcel() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        return obtain;
    }

    /**
     * Code 33; a constant int 5 is written ahead of the name as part of the layout.
     */
    @Override
    public final void beginAdUnitSession(final String name, final ObjectWrapper first, final ObjectWrapper second, final ObjectWrapper third) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeInt(5);
        parcel.writeString(name);
        ParcelHelper.writeBinder(parcel, first);
        ParcelHelper.writeBinder(parcel, second);
        ParcelHelper.writeBinder(parcel, third);
        this.transactAndRead(parcel, 33);
    }

    /**
     * Code 4; overwrite goes as int 1 or 0 between the value binder and the timestamp.
     */
    @Override
    public final void setUserProperty(final String name, final String origin, final ObjectWrapper value, final boolean overwrite, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        parcel.writeString(name);
        parcel.writeString(origin);
        ParcelHelper.writeBinder(parcel, value);
        parcel.writeInt(overwrite ? 1 : 0);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 4);
    }

    /**
     * Code 30.
     */
    @Override
    public final void onActivityResumed(final ObjectWrapper activity, final long timestamp) throws RemoteException {
        final Parcel parcel = this.newParcel();
        ParcelHelper.writeBinder(parcel, activity);
        parcel.writeLong(timestamp);
        this.transactAndRead(parcel, 30);
    }
}

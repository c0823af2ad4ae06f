/*
 * Calls on the measurement service across a binder; MeasurementServiceProxy implements them by
 * turning each method into one transaction. Methods that take a BundleCallback return nothing
 * directly. Their results come back through that callback's binder, which BundleReceiverStub
 * receives. The tasks pass wall-clock creationTime to setConsent, logEvent and setUserProperty.
 * They pass elapsedTime to the activity calls, setCurrentScreen and getAppInstanceId.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface MeasurementService extends IInterface {
    void getUserProperties(final String origin, final String prefix, final boolean includeInternal, final BundleCallback callback) throws RemoteException;

    void getConditionalUserProperties(final String origin, final String prefix, final BundleCallback callback) throws RemoteException;

    void initialize(final ObjectWrapper context, final ConditionalUserPropertyParcel properties, final long timestamp) throws RemoteException;

    void setCurrentScreen(final ObjectWrapper activity, final BundleCallback callback, final long timestamp) throws RemoteException;

    void setConsent(final Bundle consent, final long timestamp) throws RemoteException;

    void setConsentDefault(final Bundle consent, final long timestamp) throws RemoteException;

    void getAppInstanceId(final ObjectWrapper activity, final long timestamp) throws RemoteException;

    void getGmpAppId(final String origin, final BundleCallback callback) throws RemoteException;

    void setMinimumSessionDuration(final String origin, final long value) throws RemoteException;

    void getSessionId(final BundleCallback callback) throws RemoteException;

    void getCurrentScreenName(final Bundle bundle, final BundleCallback callback, final long timestamp) throws RemoteException;

    void onActivityStarted(final ObjectWrapper activity, final long timestamp) throws RemoteException;

    void logEvent(final String origin, final String name, final Bundle params, final boolean isPublic, final boolean fromApp, final long timestamp) throws RemoteException;

    void onActivityStopped(final ObjectWrapper activity, final long timestamp) throws RemoteException;

    void getMaxUserProperties(final BundleCallback callback) throws RemoteException;

    void getCurrentScreenClass(final BundleCallback callback) throws RemoteException;

    /**
     * The proxy writes origin and name before params, so the order on the wire differs from this
     * parameter order.
     */
    void logEventInternal(final Bundle params, final String origin, final String name) throws RemoteException;

    void getTestFlags(final BundleCallback callback) throws RemoteException;

    void getFirstOpenTimestamp(final BundleCallback callback) throws RemoteException;

    void setSessionTimeout(final String origin, final long value) throws RemoteException;

    void onActivityPaused(final ObjectWrapper activity, final long timestamp) throws RemoteException;

    void registerEventListener(final ObjectWrapper listener, final String origin, final String name, final long timestamp) throws RemoteException;

    void onActivitySaveInstanceState(final ObjectWrapper activity, final Bundle outState, final long timestamp) throws RemoteException;

    void beginAdUnitSession(final String name, final ObjectWrapper first, final ObjectWrapper second, final ObjectWrapper third) throws RemoteException;

    /**
     * value travels as an ObjectWrapper written with writeBinder, not as parcel data.
     */
    void setUserProperty(final String name, final String origin, final ObjectWrapper value, final boolean overwrite, final long timestamp) throws RemoteException;

    void onActivityResumed(final ObjectWrapper activity, final long timestamp) throws RemoteException;
}

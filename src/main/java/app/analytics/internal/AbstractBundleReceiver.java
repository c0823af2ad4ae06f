package app.analytics.internal;

/**
 * BundleReceiverStub.onTransact casts itself to this type, then to BundleCallback.
 */
public abstract class AbstractBundleReceiver extends BundleReceiverStub {
}

package app.analytics.internal;

/**
 * The base of BundleCallback, which BundleReceiverStub.onTransact hands the received Bundle.
 */
public abstract class AbstractBundleReceiver extends BundleReceiverStub {
}

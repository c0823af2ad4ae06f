/*
 * Hands a Bundle from one thread to another: a binder thread calls setResult, while a caller
 * blocks in awaitResult or getString until the Bundle arrives or the timeout ends. The
 * AtomicReference doubles as the monitor that guards both ready and the stored Bundle.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleCallback extends AbstractBundleReceiver {
    /**
     * Written only while holding the result monitor; it lets awaitResult skip waiting when the
     * result came in first.
     */
    public boolean ready;
    public final AtomicReference result = new AtomicReference();

    // Reads the "r" entry of the bundle as the given type
    public static final Object getValue(final Bundle bundle, final Class clazz) {
        if (bundle != null) {
            final Object o = bundle.get("r");
            if (o != null) {
                try {
                    return clazz.cast(o);
                }
                catch (ClassCastException ex) {
                    Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", clazz.getCanonicalName(), o.getClass().getCanonicalName()), ex);
                    throw ex;
                }
            }
        }
        return null;
    }

    public final String getString(final long timeout) {
        return (String) getValue(this.awaitResult(timeout), String.class);
    }

    public final void setResult(final Bundle bundle) {
        synchronized (this.result) {
            try {
                this.result.set(bundle);
                this.ready = true;
            }
            finally {
                this.result.notify();
            }
        }
    }

    /**
     * Returns null if interrupted. After a timeout it returns whatever is stored, which is null if
     * nothing came. A timeout of 0 waits with no limit, as Object.wait defines.
     */
    public final Bundle awaitResult(final long timeout) {
        synchronized (this.result) {
            if (!this.ready) {
                try {
                    this.result.wait(timeout);
                }
                catch (InterruptedException ex) {
                    return null;
                }
            }
            return (Bundle)this.result.get();
        }
    }
}

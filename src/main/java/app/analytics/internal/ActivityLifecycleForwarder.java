/*
 * Forwards each Android activity lifecycle callback to an EventDispatcher as a task object instead
 * of doing the work inside the callback. Every callback except save-instance-state returns as soon
 * as its task is dispatched. Save-instance-state also waits briefly for a bundle that its task
 * supplies.
 */
package app.analytics.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public final EventDispatcher dispatcher;

    public ActivityLifecycleForwarder(EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.dispatcher.dispatch(new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.dispatcher.dispatch(new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.dispatcher.dispatch(new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.dispatcher.dispatch(new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // The holder is how the dispatched task passes a bundle back to this thread.
        // awaitBundle(50L) bounds the wait, and a null result leaves the outgoing state bundle
        // unchanged.
        ResultHolder resultHolder = new ResultHolder();
        this.dispatcher.dispatch(new ActivitySaveInstanceStateTask(this, activity, resultHolder));
        Bundle result = resultHolder.awaitBundle(50L);
        if (result != null) {
            bundle.putAll(result);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.dispatcher.dispatch(new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.dispatcher.dispatch(new ActivityStoppedTask(this, activity));
    }
}

/*
 * Task that sets the screen name from a bundle on the dispatcher's analytics service. The
 * service's answer comes back through the supplied ResultHolder.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

public final class SetScreenNameTask extends BaseTask {
    public final Bundle bundle;
    public final ResultHolder callback;
    public final EventDispatcher owner;

    public SetScreenNameTask(EventDispatcher eventDispatcher, Bundle bundle, ResultHolder resultHolder) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.bundle = bundle;
        this.callback = resultHolder;
    }

    @Override
    public final void onFailure() {
        this.callback.onResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        // The bundle comes first, then the callback, then the inherited timestamp value.
        analyticsService.setScreenName(this.bundle, this.callback, this.timestamp);
    }
}

/*
 * Task that sets a user property name and value on the analytics service without an extras bundle.
 * The service's answer comes back through the supplied ResultHolder.
 */
package app.analytics.internal;

import android.os.RemoteException;

public final class SetUserPropertyWithCallbackTask extends BaseTask {
    public final ResultHolder callback;
    public final String name;
    public final EventDispatcher owner;
    public final String value;

    public SetUserPropertyWithCallbackTask(EventDispatcher eventDispatcher, String name, String value, ResultHolder resultHolder) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.name = name;
        this.value = value;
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
        // Name and value keep the constructor's order, with the callback last.
        analyticsService.setUserPropertyWithCallback(this.name, this.value, this.callback);
    }
}

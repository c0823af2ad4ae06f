package app.analytics.internal;

import android.os.RemoteException;

public final class SetUserPropertyWithCallbackTask extends BaseTask {
    public final ResultHolder callback;
    public final String name;
    public final EventDispatcher owner;
    public final String value;

    public SetUserPropertyWithCallbackTask(EventDispatcher eventDispatcher, String str, String str2, ResultHolder resultHolder) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.name = str;
        this.value = str2;
        this.callback = resultHolder;
    }

    @Override // app.analytics.internal.BaseTask
    public final void onFailure() {
        this.callback.onResult(null);
    }

    @Override // app.analytics.internal.BaseTask
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        analyticsService.setUserPropertyWithCallback(this.name, this.value, this.callback);
    }
}

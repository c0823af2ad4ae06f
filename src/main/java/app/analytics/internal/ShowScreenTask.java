package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

public final class ShowScreenTask extends BaseTask {
    public final Activity activity;
    public final EventDispatcher owner;
    public final String screenClass;
    public final String screenName;

    public ShowScreenTask(EventDispatcher eventDispatcher, Activity activity, String str, String str2) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.activity = activity;
        this.screenClass = str;
        this.screenName = str2;
    }

    @Override // app.analytics.internal.BaseTask
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        Activity activity = this.activity;
        analyticsService.showScreen(new wrapper.Wrapper<>(activity), this.screenClass, this.screenName, this.timestamp);
    }
}

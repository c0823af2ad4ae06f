/*
 * Task that tells the analytics service which screen an activity is showing, sending the activity
 * with a screen class and a screen name.
 */
package app.analytics.internal;

import android.app.Activity;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public final class ShowScreenTask extends BaseTask {
    public final Activity activity;
    public final EventDispatcher owner;
    public final String screenClass;
    public final String screenName;

    public ShowScreenTask(EventDispatcher eventDispatcher, Activity activity, String screenClass, String screenName) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.activity = activity;
        this.screenClass = screenClass;
        this.screenName = screenName;
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        // The activity is sent wrapped in an ObjectWrapper. The screen class and screen name go as
        // plain strings, in constructor order, followed by the inherited timestamp value.
        analyticsService.showScreen(new ObjectWrapper<>(this.activity), this.screenClass, this.screenName, this.timestamp);
    }
}

/*
 * Task that removes the named user property on the dispatcher's analytics service and passes along
 * the elapsedTime value inherited from BaseTask.
 */
package app.analytics.internal;

import android.os.RemoteException;

public final class RemoveUserPropertyTask extends BaseTask {
    public final String name;
    public final EventDispatcher owner;

    public RemoveUserPropertyTask(EventDispatcher eventDispatcher, String name) {
        super(eventDispatcher, true);
        this.owner = eventDispatcher;
        this.name = name;
    }

    @Override
    public final void execute() throws RemoteException {
        // The service is read from the owner when the task runs and is null-checked before the
        // call.
        AnalyticsService analyticsService = this.owner.analyticsService;
        common.Checks.checkNotNull(analyticsService);
        analyticsService.removeUserProperty(this.name, this.elapsedTime);
    }
}

package ir.mimelin.android.app.scheduler;

import io.reactivex.Scheduler;

/**
 * Provide different types of schedulers for threading stuff
 */
public interface SchedulerProvider {
    /**
     * Scheduler that work is moved to when its result has to reach the UI.
     */
    Scheduler getMainThreadScheduler();

    /**
     * Scheduler for blocking work such as network and disk access.
     */
    Scheduler getIoScheduler();
}

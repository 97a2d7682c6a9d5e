package ir.mimelin.android.app.scheduler;

import io.reactivex.h;

/**
 * Provides different types of schedulers for threading stuff
 */
public class AppSchedulerProvider implements SchedulerProvider{

    /**
     * Callers observe results on this scheduler, so swapping it changes which thread they run on.
     */
    @Override
    public h getMainThreadScheduler() {
        return io.reactivex.a.b.a_2.a();
    }

    /**
     * Network and database calls are subscribed on this scheduler.
     */
    @Override
    public h getIoScheduler() {
        return io.reactivex.g.a_2.a();
    }
}

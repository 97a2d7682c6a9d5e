/*
 * Supplies RxJava 2 schedulers: the Android main-thread scheduler for UI work and the shared I/O
 * pool for blocking calls.
 */
package ir.mimelin.android.app.scheduler;

import io.reactivex.Scheduler;

/**
 * Provides different types of schedulers for threading stuff
 */
public class AppSchedulerProvider implements SchedulerProvider{

    @Override
    public Scheduler getMainThreadScheduler() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getIoScheduler() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}

package cn.priteno.wisdomsite;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Before each test sets up its application, lets the requests that the last test left on the io
 * threads finish, then drops what they posted to the main looper: those answers belong to the last
 * test's screens, and laid out before the new application exists they would fail the new test.
 */
public class LeftoverRequests implements TestEnvironmentLifecyclePlugin {

    private static final AtomicInteger pending = new AtomicInteger();
    private static boolean counting;

    @Override
    public void onSetupApplicationState() {
        if (!counting) {
            counting = true;
            RxJavaPlugins.setIoSchedulerHandler(LeftoverRequests::counted);
        }
        long end = System.currentTimeMillis() + 10000;
        while (pending.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowPausedLooper.resetLoopers();
    }

    /** Whether every task given to the io threads so far has run (its answer is posted by then). */
    static boolean noneInFlight() {
        return pending.get() == 0;
    }

    /** The io scheduler, counting the tasks given to it until each has run. */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        pending.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                pending.decrementAndGet();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }
}

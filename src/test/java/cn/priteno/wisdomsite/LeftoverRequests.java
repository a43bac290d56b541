package cn.priteno.wisdomsite;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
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

    /**
     * The io scheduler, counting the tasks given to it until each has run or is cancelled before it
     * runs (its own disposal or its worker's, as when a closing screen disposes its request).
     */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                Set<AtomicBoolean> waiting = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        pending.incrementAndGet();
                        AtomicBoolean taken = new AtomicBoolean();
                        waiting.add(taken);
                        Disposable task = worker.schedule(() -> {
                            boolean counts = take(taken);
                            try {
                                run.run();
                            } finally {
                                if (counts) {
                                    pending.decrementAndGet();
                                }
                            }
                        }, delay, unit);
                        if (task.isDisposed()) {
                            cancel(taken);
                        }
                        return new Disposable() {
                            @Override
                            public void dispose() {
                                task.dispose();
                                cancel(taken);
                            }

                            @Override
                            public boolean isDisposed() {
                                return task.isDisposed();
                            }
                        };
                    }

                    /** Counts a task down once, by its run or its cancelling, whichever comes first. */
                    private boolean take(AtomicBoolean taken) {
                        waiting.remove(taken);
                        return taken.compareAndSet(false, true);
                    }

                    private void cancel(AtomicBoolean taken) {
                        if (take(taken)) {
                            pending.decrementAndGet();
                        }
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        for (AtomicBoolean taken : waiting) {
                            cancel(taken);
                        }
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

/*
 * Runs background work on one cached pool, which makes threads as needed and reuses idle ones, and
 * reaches the main thread through a Handler on the main looper.
 */
package com.ads.gromore.custom.gdt;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The custom adapters' threads: a shared pool, and the main thread reached from it. */
public class ThreadUtils {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Returns the Future, so the caller can wait for the result or see the exception the callable
     * threw.
     */
    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return POOL.submit(callable);
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    /**
     * The pool thread only posts, so the runnable itself runs on the main thread after whatever
     * the main queue already holds.
     */
    public static void runOnUIThreadByThreadPool(final Runnable runnable) {
        POOL.execute(() -> MAIN.post(runnable));
    }
}

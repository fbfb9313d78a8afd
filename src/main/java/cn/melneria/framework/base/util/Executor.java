/*
 * Shares one static fixed pool of 20 threads. execute queues tasks onto it, and shutdown stops it
 * from taking new tasks while queued ones still finish.
 */
package cn.melneria.framework.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Executor {
    private final static int POOL_SIZE = 20;

    public static void execute(Runnable command) {
        pool.execute(command);
    }

    /**
     * This static field is set at class initialisation, before any static method can run, so its
     * place after execute is harmless.
     */
    private static ExecutorService pool = Executors.newFixedThreadPool(POOL_SIZE);

    public static void shutdown() {
        pool.shutdown();
    }
}

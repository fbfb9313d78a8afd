/*
 * Checks that Executor.shutdown still lets all 50 queued tasks finish, while execute calls made
 * afterwards throw RejectedExecutionException.
 */
package cn.melneria.framework.base.util;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorTest {

    @Test
    public void queuedTasksFinishAfterShutdownAndNewOnesAreRejected() throws Exception {
        CountDownLatch done = new CountDownLatch(50);
        for (int i = 0; i < 50; i++) {
            Executor.execute(() -> {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted task skips its countDown, so a shutdown that interrupted
                    // queued or running work would make the await below fail.
                    return;
                }
                done.countDown();
            });
        }
        Executor.shutdown();
        try {
            Executor.execute(() -> { });
            throw new AssertionError("execute after shutdown was accepted");
        } catch (RejectedExecutionException expected) {
        }
        // Each task sleeps only 20 ms, so ten seconds is a generous bound.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}

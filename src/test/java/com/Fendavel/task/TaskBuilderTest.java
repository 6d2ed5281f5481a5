/*
 * Runs work through TaskBuilder and checks where each outcome lands: a non-null value from the
 * work reaches the success listener on the main looper's thread, while a null value reaches the
 * error listener as a TaskException. The work and the listeners run on different threads, so each
 * test records values and threads in AtomicReferences. It then polls until a listener has written
 * before asserting.
 */
package com.Fendavel.task;

import static com.Fendavel.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's background task runner: work runs off the main thread, results come back on it. */
@RunWith(RobolectricTestRunner.class)
public class TaskBuilderTest {

    /**
     * Returns once either reference is set, so a caller waits for whichever listener fires first;
     * a caller with no error listener passes a fresh, never-set reference as b.
     */
    private static void waitForMainLooper(AtomicReference<?> a, AtomicReference<?> b) {
        waitUntil(() -> a.get() != null || b.get() != null);
    }

    @Test
    public void resultOfBackgroundWorkIsDeliveredOnTheMainThread() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Thread> workThread = new AtomicReference<>();
        AtomicReference<Thread> deliveryThread = new AtomicReference<>();
        TaskBuilder.ofType(String.class)
                .setWork(() -> {
                    workThread.set(Thread.currentThread());
                    return "甲辰";
                })
                .addSuccessListener(value -> {
                    deliveryThread.set(Thread.currentThread());
                    result.set(value);
                })
                .execute();
        // Only a success listener is registered here, so the second argument is an empty reference
        // that never ends the wait.
        waitForMainLooper(result, new AtomicReference<>());
        assertEquals("甲辰", result.get());
        assertEquals(Looper.getMainLooper().getThread(), deliveryThread.get());
        // Delivery was just shown to be on the main thread, so a different work thread proves the
        // work ran off it.
        assertTrue(workThread.get() != deliveryThread.get());
    }

    @Test
    public void nullResultGoesToTheErrorListeners() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        TaskBuilder.ofType(Object.class)
                .setWork(() -> null)
                .addSuccessListener(result::set)
                .addErrorListener(error::set)
                .execute();
        waitForMainLooper(result, error);
        // Result staying null shows the success listener was not called for a null value, even
        // though null is also its initial state.
        assertNull(result.get());
        assertTrue(error.get() instanceof TaskException);
    }
}

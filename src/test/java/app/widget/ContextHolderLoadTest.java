/*
 * Checks that ContextHolder.load fetches a slot's ad from AdService and reports it to the
 * listener, for variants 3 to 8 built through holder. From the main thread, the load goes through
 * TaskRunner.executor with the slot's key held in AdLoadSupport.loadingKeys. It then reports on
 * another thread after the key is gone. Off the main thread, it runs inline on the calling thread
 * and never marks the key.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import adlisten.AppSlotAdListener;
import adlisten.ContextAdListener;
import adlisten.GuardedAdListener;
import adlisten.SlotAdListener;
import adlisten.StandardAdListener;
import adload.AdLoadSupport;
import adload.TaskRunner;
import adservice.AdService;
import adslot.AdSlot;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderLoadTest {
    /** Keeps the reported outcome, its thread, and whether the slot was still marked loading then. */
    static class Listener implements GuardedAdListener, ContextAdListener, SlotAdListener, StandardAdListener,
            AppSlotAdListener {
        final String key;
        /**
         * Counted down once a report arrives, so the main-thread loads can be awaited.
         */
        final CountDownLatch reported = new CountDownLatch(1);
        Object outcome;
        Thread thread;
        boolean markedAtReport;

        Listener(String key) {
            this.key = key;
        }

        public String getTag() {
            return key;
        }

        public void onAdLoaded(Object ad) {
            report(ad);
        }

        public void onError(int code, String message) {
            report(code + " " + message);
        }

        private void report(Object outcome) {
            this.outcome = outcome;
            thread = Thread.currentThread();
            // Read at report time. The tests expect false, so the key must be gone before the
            // listener runs.
            markedAtReport = AdLoadSupport.loadingKeys.contains(key);
            reported.countDown();
        }
    }

    /** Variants 3, 4 and 7 take (context, slot); 5, 6 and the rest take (slot, context). */
    private static ContextHolder holder(Listener listener, int variant) {
        Object context = RuntimeEnvironment.getApplication();
        AdSlot slot = new AdSlot(listener.key);
        return variant == 3 || variant == 4 || variant == 7
                ? new ContextHolder(listener, context, slot, variant)
                : new ContextHolder(listener, slot, context, variant);
    }

    @Test
    public void eachVariantLoadsThroughTaskRunnerOnMainThreadAndInlineOffIt() throws Exception {
        // The executor is static. The wrapper records which keys are marked as each task is
        // dispatched, and the finally block restores the original executor for other tests.
        Executor executor = TaskRunner.executor;
        Set<String> markedAtDispatch = new HashSet<>();
        TaskRunner.executor = task -> {
            markedAtDispatch.addAll(AdLoadSupport.loadingKeys);
            executor.execute(task);
        };
        Set<String> expected = new HashSet<>();
        try {
            for (int variant : new int[] {3, 4, 5, 6, 7, 8}) {
                Listener onMain = new Listener("main" + variant);
                Object ad = new Object();
                AdService.stock(onMain.key, ad);
                // Robolectric runs the test on its main thread, so this load is dispatched through
                // TaskRunner and reported from another thread.
                holder(onMain, variant).load();
                assertTrue(onMain.reported.await(5, TimeUnit.SECONDS));
                assertSame(ad, onMain.outcome);
                assertNotSame(Thread.currentThread(), onMain.thread);
                assertFalse(onMain.markedAtReport);
                expected.add(onMain.key);

                Listener offMain = new Listener("off" + variant);
                // No ad is stocked under this key, so the load reports AdService's no-ad error on
                // the worker itself before join returns.
                Thread worker = new Thread(() -> holder(offMain, variant).load());
                worker.start();
                worker.join();
                assertEquals(AdService.NO_AD + " " + AdService.NO_AD_MESSAGE, offMain.outcome);
                assertSame(worker, offMain.thread);
                assertFalse(offMain.markedAtReport || AdLoadSupport.loadingKeys.contains(offMain.key));
            }
        } finally {
            TaskRunner.executor = executor;
        }
        // Only the main-thread loads went through TaskRunner, each with its slot already marked.
        assertEquals(expected, markedAtDispatch);
    }

    @Test
    public void guardedLoadWithoutContextReportsErrorAndMarksNothing() {
        Listener listener = new Listener("noContext");
        AdService.stock(listener.key, new Object());
        // Variant 3 with a null context fails at once. The error is checked without waiting, and
        // the key was never marked.
        new ContextHolder(listener, null, new AdSlot(listener.key), 3).load();
        assertEquals("80001 context is null or adSlotValueSet is null", listener.outcome);
        assertFalse(AdLoadSupport.loadingKeys.contains(listener.key));
    }
}

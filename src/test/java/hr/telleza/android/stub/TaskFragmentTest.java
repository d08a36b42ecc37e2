/*
 * Drives a task fragment end to end inside a host activity that records what reaches its error and
 * result listeners. A loader that echoes a preset value or exception feeds the fragment. The run
 * helper seeds that outcome through static fields, executes the fragment and pumps the main looper
 * until the fragment has seen something. Tests then check what the fragment saw, what the host
 * received and whether the fragment is still in the fragment manager.
 */
package hr.telleza.android.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A task fragment runs its loader once it is executed (behind a progress dialog the caller may make
 * non-cancelable), hands the value to handleResult or the error
 * to handleError (and, when not handled there, to the host's ErrorListener), then goes away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskFragmentTest {

    /**
     * Hosts the task fragments and collects what they pass on: errors the task declines go to
     * unhandled, prehandled results to prehandled; it supplies null for both the store and the
     * runner.
     */
    public static class Host extends FragmentActivity implements ClientProvider, ErrorListener, ResultListener {
        final List<ClientException> unhandled = new ArrayList<ClientException>();
        final List<TaskResult> prehandled = new ArrayList<TaskResult>();

        @Override
        public void onResult(TaskResult result) {
            prehandled.add(result);
        }

        @Override
        public KeyValueStore openStore(Class<?> loaderType, String loaderId) {
            return null;
        }

        @Override
        public ClientTask openRunner(String loaderId) {
            return null;
        }

        @Override
        public void onError(ClientException e) {
            unhandled.add(e);
        }
    }

    public static class EchoLoader extends ClientLoader {
        private final Object outcome;

        public EchoLoader(Context context, Object outcome) {
            super(context);
            this.outcome = outcome;
        }

        @Override
        public TaskResult fetchResult() {
            // An Exception outcome becomes an error result and anything else a value result, so
            // one loader serves both the success and failure tests.
            return outcome instanceof Exception ? new TaskResult((Exception) outcome) : new TaskResult(outcome);
        }
    }

    public static class EchoTask extends TaskFragment<String> {
        /**
         * Static because the fragment manager can create the fragment itself through its
         * no-argument constructor, as on restore, and then only statics reach it; run sets both
         * before each execution.
         */
        static Object outcome;
        static boolean handles;
        final List<Object> seen = new ArrayList<Object>();
        boolean cancelableAtResult;

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new EchoLoader(getContext(), outcome);
        }

        @Override
        protected void handleResult(String result) {
            // Captures the dialog's cancelable flag at delivery time, so the test can check that
            // the argument set before execute took effect.
            cancelableAtResult = isCancelable();
            seen.add(result);
        }

        @Override
        protected boolean handleError(ClientException error) {
            seen.add(error);
            // Returning the static flag lets each test choose whether the error stops here or goes
            // on to the host.
            return handles;
        }
    }

    private static EchoTask run(Host host, Object outcome, boolean handles) throws InterruptedException {
        EchoTask.outcome = outcome;
        EchoTask.handles = handles;
        EchoTask task = new EchoTask();
        // Written before execute so the fragment sees it when it starts; false asks for a
        // non-cancelable progress dialog.
        task.getArguments().putBoolean("cancelable", false);
        task.execute(host.getSupportFragmentManager());
        // The loader runs on a worker thread and posts its result to the main looper.
        for (int i = 0; i < 200 && task.seen.isEmpty(); i++) {
            // Polls up to 200 times with a 10 ms sleep, about two seconds, idling the main looper
            // each round so the posted result gets delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs work posted after the handler, such as the fragment's removal checked
        // by the first test, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void resultReachesHandleResultAndTheTaskGoesAway() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EchoTask task = run(host, "done", false);
        assertEquals(1, task.seen.size());
        assertEquals("done", task.seen.get(0));
        assertFalse("progress stayed cancelable", task.cancelableAtResult);
        // The fragment is looked up under the tag EchoTask; null means it removed itself after
        // handling the result.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("EchoTask"));
    }

    @Test
    public void errorNotHandledByTheTaskGoesToTheHost() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ClientException failure = new ClientException(42, "refused");
        run(host, failure, false);
        assertEquals(1, host.unhandled.size());
        assertSame(failure, host.unhandled.get(0));

        // Second run with handles true: the task keeps the error, so the host's list stays at one
        // entry.
        run(host, new ClientException(43, "handled"), true);
        assertEquals(1, host.unhandled.size());
    }

    @Test
    public void aTaskRestoredWithItsScreenStillPrehandlesItsResult() throws Exception {
        EchoTask.outcome = "done";
        // Created but not resumed; its saved state, including the task fragment, is handed to a
        // second activity, which rebuilds the fragment from the bundle.
        ActivityController<Host> first = Robolectric.buildActivity(Host.class).create();
        new EchoTask().enablePrehandle(true).execute(first.get().getSupportFragmentManager());
        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        Host host = Robolectric.buildActivity(Host.class).setup(saved).get();
        // Waits, up to about two seconds, until the restored fragment leaves the manager, then
        // expects the result to have reached the host's onResult exactly once.
        for (int i = 0; i < 200 && host.getSupportFragmentManager().findFragmentByTag("EchoTask") != null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("results prehandled", 1, host.prehandled.size());
    }
}

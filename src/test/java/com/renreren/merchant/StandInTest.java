package com.renreren.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.internal.InternalRequestOperation;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import util.PrefsHelper;
import util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on the port the manifest points the app at, fresh for each test, and
 * plays the host's part: it starts the activities the app asks for and reads what they show.
 */
public abstract class StandInTest {

    protected StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        // a fresh start of the app: the preference holders of the last test's process are gone
        SharedPrefs.instances.clear();
        // SharedPrefs keeps a map of its own, so both maps need clearing.
        PrefsHelper.instances.clear();
        // and so are FileProvider's storage roots, which name the last test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Loaded from the seed each time, so every test starts from the same data.
        backend = new StandInBackend(StandInBackend.loadSeed()).start(StandInBackend.DEFAULT_PORT);
    }

    @After
    public void stopBackend() throws Exception {
        // the object storage SDK's upload threads outlive a test: an upload still running would read
        // this test's files once they are gone, or answer into the next test, so it ends here
        Field uploads = InternalRequestOperation.class.getDeclaredField("executorService");
        uploads.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) uploads.get(null);
        // Up to 15 s; getActiveCount is only approximate, and the queue check covers uploads not
        // yet picked up.
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        // Stopped only after the uploads end, so none runs against a closed port.
        backend.stop();
    }

    public static Application app() {
        return (Application) RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper, where the client's callbacks land. */
    public static void idle() {
        // Runs only tasks already due; delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the client's callbacks land) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // 15 s deadline, checked after each round.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The test thread is the main looper's thread here, so nothing else would run the
            // posted callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // Gives the network and backend threads time between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the app's client has no call in flight, then handles the answers. */
    public static void waitForAnswers() throws ReflectiveOperationException {
        // The proxy's handler keeps its Retrofit in the field this$0; NoSuchFieldException if it
        // does not.
        Object api = Proxy.getInvocationHandler(app().serviceHelper.merchantApi);
        Field retrofit = api.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        // Assumes the client's call factory is an OkHttpClient; the cast fails otherwise.
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(api)).callFactory()).dispatcher();
        // a call leaves the count only after its answer is posted to the main looper
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Handles the answers posted before the count reached zero.
        idle();
    }

    /** The launcher activity of the manifest, created and resumed. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app has started since the last call, created and resumed; null if none. */
    public static Activity started() throws ClassNotFoundException {
        // getNextStartedActivity takes the intent off the list, so each start is returned once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the app starts an activity of the given type, and starts it. */
    public static <T extends Activity> T next(Class<T> type) throws ClassNotFoundException {
        Intent[] intent = new Intent[1];
        // An array, because a lambda can only capture effectively final locals.
        waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // The intent is already taken off the list, so another type started first fails the test
        // here.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The dialog showing last, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog also returns dismissed dialogs, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // A view that is hidden or gone is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out; the others are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            // Depth first: a parent's text comes before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What the activity shows: its name, its texts, and those of the dialog over it. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        for (String text : texts(activity.getWindow().getDecorView())) {
            out.append("  ").append(text).append('\n');
        }
        // Only the latest showing dialog is read.
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("  [").append(dialog.getClass().getSimpleName()).append("]\n");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                out.append("    ").append(text).append('\n');
            }
        }
        return out.toString();
    }
}

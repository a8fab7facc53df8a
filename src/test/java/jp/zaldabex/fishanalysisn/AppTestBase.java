package jp.zaldabex.fishanalysisn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.PlayStoreStandIn;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Runs the app as Android does: App from the manifest, then its activities; helpers to wait and tap. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Context context;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The fish service, for tests that call useServer(). */
    protected MockWebServer server;

    @Before
    public void setUpApp() {
        context = InstrumentationRegistry.getInstrumentation().getTargetContext();
        // No test reaches the real service: a closed local port unless a test starts a server.
        System.setProperty("fishanalysisn.api.url", "http://localhost:1/");
        PlayStoreStandIn.reset();
        // Android creates the manifest's providers when the process starts; Robolectric on first
        // use. androidx.startup's starts ProcessLifecycleOwner, which tells the app's start and stop;
        // its record of what it started belongs to the previous test's app.
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        ShadowContentResolver.getProvider(Uri.parse("content://jp.zaldabex.fishanalysisn.androidx-startup"));
        // ProcessLifecycleOwner outlives the test's app; the previous app's observers go with it.
        ReflectionHelpers.setField(ProcessLifecycleOwner.get().getLifecycle(), "observerMap", new FastSafeIterableMap<>());
        // FileProvider caches each authority's roots, which differ from one test's app to the next.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    @After
    public void tearDownApp() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // ProcessLifecycleOwner reports the app's stop 700 ms after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.clearProperty("fishanalysisn.api.url");
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app at a local server that stands for the fish service. */
    protected void useServer() throws IOException {
        server = new MockWebServer();
        server.start();
        System.setProperty("fishanalysisn.api.url", server.url("/").toString());
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    /** Starts the manifest's launcher activity. */
    protected MainActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (MainActivity) start(intent);
    }

    /** Starts the activity that the intent names, as the system would. */
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets posted work and background tasks (AsyncTask) finish, and 1 s of the app's own delays. */
    protected void idle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean busy = tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 10 : 2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view as a user would, past the app's 500 ms click guard (which reads the real clock). */
    protected void tap(View view) {
        passClickGuard();
        view.performClick();
        idle();
    }

    protected static void passClickGuard() {
        ReflectionHelpers.setStaticField(Utility.class, "last_click_time", 0L);
    }

    /** Writes a JPEG photo of the given size into the app's cache. */
    protected File photo(String name, int width, int height) {
        File file = new File(context.getCacheDir(), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 90, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    protected PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

package com.veltavia.tvplayerpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.veltavia.tvplayerpro.View.FirstActivity;
import com.veltavia.tvplayerpro.View.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.SettingsServer;

/**
 * Starts the app as its launcher does: the settings server stand-in serves the settings, FirstActivity
 * is launched, and the main looper runs until the settings reply is handled. The screens it opens
 * are then followed with next(), as the system would open them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final Path SETTINGS = Paths.get("stubs/settings.json");

    public interface Change {
        void apply(JSONObject settings) throws JSONException;
    }

    private SettingsServer server;

    /** Serves stubs/settings.json with the change applied, then starts the app. */
    protected FirstActivity start(Change change) throws Exception {
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(SETTINGS), StandardCharsets.UTF_8));
        change.apply(settings);
        Path file = Files.createTempFile("settings", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, settings.toString().getBytes(StandardCharsets.UTF_8));
        return start(file);
    }

    protected FirstActivity start(Path settingsFile) throws Exception {
        stopServer();
        Application app = RuntimeEnvironment.getApplication();
        server = new SettingsServer(URI.create(app.getString(R.string.host_url)).getPort(), settingsFile);
        return launch();
    }

    /** Saves the channels (JSON objects) as the app keeps them, starts the app and opens MainActivity. */
    protected ActivityController<MainActivity> openMain(Change change, String... channels) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("json", Context.MODE_PRIVATE).edit()
                .putString("data", "[" + String.join(",", channels) + "]").commit();
        return next(start(change));
    }

    /** Launches FirstActivity and runs the main looper until it has answered the settings reply. */
    protected FirstActivity launch() {
        ShadowToast.reset();
        ShadowDialog.reset();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        runUntil(() -> shadowOf(first).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null);
        return first;
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
        server = null;
    }

    /** Lets the main looper's clock run in small steps until done, for ten seconds at most. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen that from started last, or returns null if it started none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}

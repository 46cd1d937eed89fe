package tools;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import stubserver.AppServer;
import timber.log.Timber;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (not a test; surefire runs it only when asked by name):
 * <pre>mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dstart=ACTIVITY-CLASS|URI] [-Dstart.seconds=N] [-Dstart.log=true]</pre>
 * Creates the manifest's Application, launches the launcher activity (or the activity or VIEW link given), follows the
 * activities it starts, runs the main looper until idle, saves target/start.png and prints the texts on screen.
 * The app talks to the server replacement (stubserver.AppServer), started on a free port ({@code -Dstart.port=N} to fix
 * it) and named to the app through the preference that keys.json fills (keys / DEFAULT_SERVER_URL).
 * What is not in the build yet is named, not thrown.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String MANIFEST = "src/main/AndroidManifest.xml";

    /**
     * When the manifest's Application is not in the build, a robolectric.properties beside this class (written into
     * target/test-classes) names a plain Application instead, so the start can go on.
     */
    public static class Runner extends RobolectricTestRunner {
        static {
            String app = manifestApplication();
            Path props = Paths.get("target/test-classes/tools/robolectric.properties");
            try {
                if (app != null && !present(app)) {
                    Files.write(props, "application=android.app.Application\n".getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.deleteIfExists(props);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String appClass = manifestApplication();
        if (appClass != null && !present(appClass)) {
            say("Application " + appClass + " is not in the build (still on excluded-sources.txt); a plain Application stands in.");
        } else {
            say("Application " + app.getClass().getName() + " created.");
        }
        if (Boolean.getBoolean("start.log")) {
            // -Dstart.log=true: the app's log (Timber through android.util.Log) on the console
            ShadowLog.stream = System.out;
            Timber.plant(new Timber.DebugTree());
        }
        device(app);
        AppServer server = AppServer.start(Integer.getInteger("start.port", 0));
        try {
            app.getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                    .putString("DEFAULT_SERVER_URL", server.getUrl()).commit();
            say("Server replacement at " + server.getUrl());
            run(app);
        } finally {
            server.stop();
        }
    }

    /**
     * What a device has and Robolectric leaves undone: the manifest's content providers created at the start (Robolectric
     * creates one only when it is first asked for), and the device's ANDROID_ID (the app's fingerprint).
     */
    public static void device(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority);
        }
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0000c0ffee01");
        }
    }

    private static void run(Application app) throws Exception {
        Intent intent = startIntent(app, System.getProperty("start", ""));
        if (intent == null) {
            return;
        }
        Activity activity = null;
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            Activity next = launch(intent);
            if (next == null) {
                break;
            }
            activity = next;
            intent = settle(activity, Long.getLong("start.seconds", 20));
            if (intent != null) {
                say(activity.getClass().getName() + " started " + intent);
            }
        }
        if (activity != null) {
            screen(activity);
        }
    }

    /**
     * The app works on RxJava's background threads, which post back to the main looper: runs the looper (its clock kept
     * in step with the real one) until the activity starts another or the given seconds have passed.
     */
    public static Intent settle(Activity activity, long seconds) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos();
        Intent next = null;
        while (next == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(100);
        }
        return next;
    }

    private static Intent startIntent(Application app, String what) {
        Intent intent;
        if (what.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                say("The manifest names no launcher activity.");
            }
            return intent;
        }
        if (what.contains(":")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(what));
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                say("No activity in the manifest takes the link " + what);
                return null;
            }
            return intent.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        }
        return new Intent().setComponent(new ComponentName(app.getPackageName(), what));
    }

    private static Activity launch(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            say("Not followed (no component): " + intent);
            return null;
        }
        if (!present(name)) {
            say("Activity " + name + " is not in the build (still on excluded-sources.txt).");
            return null;
        }
        say("Launching " + name);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (Throwable e) {
            say("Activity " + name + " failed to start:");
            for (Throwable t = e; t != null; t = t.getCause()) {
                say("  " + t);
                for (StackTraceElement el : t.getStackTrace()) {
                    if (!el.getClassName().startsWith("org.robolectric") && !el.getClassName().startsWith("java.")
                            && !el.getClassName().startsWith("jdk.") && !el.getClassName().startsWith("android.")) {
                        say("    at " + el);
                        break;
                    }
                }
            }
            return null;
        }
    }

    private static void screen(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("Screen of " + activity.getClass().getName() + " saved to " + png.getPath() + " (" + w + "x" + h + "); texts:");
        texts(root);
    }

    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                say("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }

    private static String manifestApplication() {
        try {
            String xml = new String(Files.readAllBytes(Paths.get(MANIFEST)), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(xml);
            return m.find() ? m.group(1) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean present(String name) {
        try {
            Class.forName(name, false, Start.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}

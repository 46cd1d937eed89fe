package biz.i20.alridor.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import biz.i20.alridor.binding.FireLikeButtonBinding;
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.FragmentCreatedReceiver;
import biz.i20.alridor.session.SessionManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.stream.VideoStreamManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.update.strategy.UpdateStrategy;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.AppServer;
import tools.LocalServer;

/**
 * The synopsis recording screen (broadcastLive) on the stream on air (the sample's media box 5101,
 * "Garden camera", from content/streams/info), signed in as the demo user: a thumb drawn up likes
 * the stream; a poll of the same streams leaves a recording's button as it is; when the app leaves during a recording an alarm is set, which reminds of the fragment;
 * back in the app the alarm is taken back; a second recording's alarm and reminder carry its own
 * start; a recording stops by itself at 10 minutes (the Rx clock is a test scheduler) and the
 * synopsis editor opens for it; after it the first tap records again; the stream's end, seen at the
 * next poll of the streams, closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SynopsisRecordingTest {

    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private boolean await(BooleanSupplier condition) throws InterruptedException {
        return LocalServer.awaitInStep(() -> {
            clock.triggerActions();
            return condition.getAsBoolean();
        });
    }

    private static FireLikeButtonBinding binding(View v) {
        ViewDataBinding found = DataBindingUtil.getBinding(v);
        if (found instanceof FireLikeButtonBinding) return (FireLikeButtonBinding) found;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            FireLikeButtonBinding inner = binding(((ViewGroup) v).getChildAt(i));
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void aLikeIsSentAndEachRecordingLeftInTheBackgroundSetsItsAlarmAndOneStopsAtTenMinutes() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AppServer server = LocalServer.start();
        SettingsManager.Companion.getCurrent().put("PROTOBRAIN_URL", server.getUrl().replaceFirst("/$", ""));
        LocalServer.signIn("demo@example.org", "demo-password");
        // as after the launcher's start: the static images and the project are the server's current ones, so the
        // update check on coming back to the foreground finds nothing to apply (else it restarts the app)
        UpdateStrategy.Companion.create().downloadImages().blockingGet();
        LocalServer.importProject();
        // the screen's stream: its public video
        EntityWrapper stream = new EntityWrapper();
        stream.setType("stream");
        stream.put("access_type", "public");
        stream.put("uri", server.getUrl() + "files/act-102.m3u8");
        ViewComponentObject live = LocalServer.component("broadcastLive");
        live.setEntity(stream);
        // hosted as LocalServer.openScreen hosts it, with the activity's controller to leave the app
        SessionManager.Companion.getOrCreate();
        ScreenModel model = new ScreenModel("content");
        model.setType("content");
        model.addComponent("content", live, false);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class,
                ScreenActivity.Companion.createIntent(app, model, false)).setup();
        ScreenActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();

        // the stream on air: its title, the record button active
        assertTrue(await(() -> binding(root) != null && binding(root).activeAnimation.getVisibility() == View.VISIBLE
                && LocalServer.shown(root, TextView.class, "Garden camera") != null));
        FireLikeButtonBinding buttons = binding(root);

        // a like: the thumb drawn up from its lower half to its top; sent once the second is over
        long now = SystemClock.uptimeMillis();
        for (float[] touch : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_UP, 0.1f}}) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) touch[0], 10, buttons.likeView.getHeight() * touch[1], 0);
            buttons.likeView.dispatchTouchEvent(event);
            event.recycle();
        }
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        int user = UserManager.get().getUserInfo().getId();
        assertTrue(await(() -> server.getState().streamLikes(5101).contains(user)));

        // recording
        buttons.activeAnimation.performClick();
        assertTrue(await(() -> buttons.pushedAnimation.getVisibility() == View.VISIBLE));
        // the next poll (20 s on) brings the same streams: the recording's button stays as it is
        AtomicInteger polls = new AtomicInteger();
        Disposable counting = VideoStreamManager.getInstance().getEventsStream().subscribe(list -> polls.incrementAndGet());
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertTrue(await(() -> polls.get() == 2));
        counting.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, buttons.pushedAnimation.getVisibility());
        assertEquals(View.INVISIBLE, buttons.activeAnimation.getVisibility());

        // the app leaves: an alarm for the recording of stream 5101
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        controller.pause().stop();
        assertTrue(await(() -> alarms.peekNextScheduledAlarm() != null));
        Intent alarm = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(5101, alarm.getIntExtra("EXTRA_STREAM_ID", 0));
        long firstStart = alarm.getLongExtra("EXTRA_START_TIME", 0);
        // target 34 takes only pending intents that say whether they are mutable
        assertTrue(shadowOf(alarms.peekNextScheduledAlarm().operation).isImmutable());
        // when it goes off, the reminder to save the fragment
        new FragmentCreatedReceiver().onReceive(app, alarm);
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals(app.getString(biz.alridor.ids.R.string.your_fragment_created),
                shadowOf(reminder).getContentTitle().toString());
        assertTrue(shadowOf(reminder.contentIntent).isImmutable());

        // back in the app: the alarm is taken back, the recording goes on
        controller.start().resume();
        assertTrue(await(() -> alarms.peekNextScheduledAlarm() == null));

        // a tap stops it and the synopsis editor opens for it (left unopened here)
        buttons.pushedAnimation.performClick();
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        shadowOf(screen).getNextStartedActivity();
        // the editor over the screen and back: after the cooldown, a second recording; the app leaves again
        controller.pause().stop().start().resume();
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertTrue(await(() -> buttons.activeAnimation.getVisibility() == View.VISIBLE));
        buttons.activeAnimation.performClick();
        assertTrue(await(() -> buttons.pushedAnimation.getVisibility() == View.VISIBLE));
        controller.pause().stop();
        // Robolectric leaves a restarted activity's stop out of the process's count: the process's
        // stop (and below its start) as the platform sends them
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertTrue(await(() -> alarms.peekNextScheduledAlarm() != null));
        // its alarm and its reminder's tap carry the second recording's start, not the first's
        Intent second = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        long start = second.getLongExtra("EXTRA_START_TIME", 0);
        assertTrue(start + " after " + firstStart, start > firstStart);
        new FragmentCreatedReceiver().onReceive(app, second);
        Notification secondReminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        assertEquals(start, shadowOf(secondReminder.contentIntent).getSavedIntent().getLongExtra("EXTRA_START_TIME", 0));
        controller.start().resume();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(await(() -> alarms.peekNextScheduledAlarm() == null));

        // at 10 minutes the recording stops by itself and the synopsis editor opens for it
        clock.advanceTimeBy(599, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).peekNextStartedActivity());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        View editorRoot = Robolectric.buildActivity(ScreenActivity.class, editor).setup().get().getWindow().getDecorView();
        // the editor's title field offers the stream's title
        assertTrue(await(() -> LocalServer.shown(editorRoot, TextView.class, "Garden camera") != null));

        // back from the editor: after that automatic stop and the cooldown, the first tap records again
        controller.pause().stop().start().resume();
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertTrue(await(() -> buttons.activeAnimation.getVisibility() == View.VISIBLE));
        buttons.activeAnimation.performClick();
        assertTrue(await(() -> buttons.pushedAnimation.getVisibility() == View.VISIBLE));

        // the stream goes off the air: the next poll (20 s on) brings the changed list and the screen closes
        synchronized (server.getState()) {
            for (com.google.gson.JsonElement box : server.getState().mediaBoxes()) {
                if (box.getAsJsonObject().get("id").getAsInt() == 5101) box.getAsJsonObject().addProperty("status", "finished");
            }
        }
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        assertTrue(await(screen::isFinishing));
    }
}

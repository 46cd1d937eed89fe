/*
 * Records intervals of a live stream as synopses. createView binds the model and subscribes to
 * stream events, and onStreams remembers the first streaming entry and sets the panel's
 * visibility. The model's state is the single switch: its change callback calls startRecording on
 * REC and stopRecording otherwise. The start is kept in trusted-time milliseconds, and a
 * one-second ticker advances progress up to the limit. On stop, the interval in seconds goes to
 * the synopsis manager, and the result is shown as a message or an error.
 */
package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.ComponentSynopsisCreateBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.event.mode.PollStreams;
import biz.i20.alridor.ng.engine.manager.protobrain.SynopsisListManager;
import biz.i20.alridor.ng.poll.model.PollStream;
import biz.i20.alridor.session.TrustedTime;
import biz.i20.alridor.stream.VideoStreamManager;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The synopsis record panel of a live broadcast ("fire_conspect"): a tap starts recording while a
 * stream is on air, the next tap (or the ten-minute limit) stops it, and the recorded interval is
 * saved as a synopsis of that stream.
 */
public class FireSynopsisComponent extends ViewComponentBase {
    /**
     * 600 seconds; progress is elapsed time as a percentage of this.
     */
    private static final long MAX_SECONDS = TimeUnit.MINUTES.toSeconds(10);

    private final CreateSynopsisViewModel model = new CreateSynopsisViewModel();
    private final SynopsisListManager synopsisManager = SynopsisListManager.FACTORY.createDefault();
    private PollStream stream;
    private long recordStartMillis;
    private Disposable timer;

    public FireSynopsisComponent(ViewComponentObject obj, Component parent) {
        super(obj, parent);
        // Hidden until onStreams finds a stream with STREAMING status.
        model.visible.set(false);
        // ObservableField.set notifies only when the value changes, so setting CLOSED while
        // already closed does not reach this callback. Each stop, whether from a tap, the ticker
        // or onStreams, runs through here.
        model.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (model.state.get() == CreateSynopsisViewModel.State.REC) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
    }

    public final CreateSynopsisViewModel getModel() {
        return model;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        ComponentSynopsisCreateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_synopsis_create, parent, false);
        binding.setViewModel(model);
        addDisposable(VideoStreamManager.getInstance().getDistinctEventsStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStreams, Timber::e));
        return binding.getRoot();
    }

    /** The panel shows only while a stream is on air; a recording ends when its stream does. */
    private void onStreams(PollStreams streams) {
        // Only the first STREAMING entry counts; later ones are ignored.
        PollStream live = null;
        for (PollStream it : streams.getStreams()) {
            if (it.getStatus() == PollStream.PollStatus.STREAMING) {
                live = it;
                break;
            }
        }
        // Setting CLOSED runs stopRecording while stream still holds the old live stream, so the
        // finished interval is saved for it before stream becomes null below.
        if (live == null && model.state.get() == CreateSynopsisViewModel.State.REC) {
            model.state.set(CreateSynopsisViewModel.State.CLOSED);
        }
        stream = live;
        model.visible.set(live != null);
    }

    private void startRecording() {
        // Flipping back to CLOSED calls stopRecording through the callback, which returns at once
        // because recordStartMillis is still 0.
        if (stream == null) {
            model.state.set(CreateSynopsisViewModel.State.CLOSED);
            return;
        }
        recordStartMillis = TrustedTime.getTrustedTimeMillis();
        model.progress.set(0);
        model.subtitle.setValue(formatElapsed(0));
        // The first tick arrives after one second with value 0, hence elapsed = tick + 1. Example:
        // tick 59 gives elapsed 60, progress 60 * 100 / 600 = 10 and subtitle "01:00"; at elapsed
        // 600 the state closes.
        timer = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    long elapsed = tick + 1;
                    model.progress.set((int) (elapsed * 100 / MAX_SECONDS));
                    model.subtitle.setValue(formatElapsed(elapsed));
                    if (elapsed >= MAX_SECONDS) {
                        model.state.set(CreateSynopsisViewModel.State.CLOSED);
                    }
                }, Timber::e);
        addDisposable(timer);
    }

    private void stopRecording() {
        // 0 means no recording runs, so a stop without a start saves nothing.
        if (recordStartMillis == 0) {
            return;
        }
        if (timer != null) {
            timer.dispose();
        }
        // Example: start at 1000500 ms and stop at 1000900 ms give start 1000 s; the 400 ms
        // difference truncates to 0 s and is raised to 1.
        long start = TimeUnit.MILLISECONDS.toSeconds(recordStartMillis);
        // A recording lasts at least one second.
        long duration = Math.max(1, TimeUnit.MILLISECONDS.toSeconds(TrustedTime.getTrustedTimeMillis() - recordStartMillis));
        // Cleared before the request so that a repeated stop returns early.
        recordStartMillis = 0;
        model.progress.set(0);
        PollStream recorded = stream;
        if (recorded == null) {
            return;
        }
        model.loading.set(true);
        // loading stays true until the request ends either way; success shows the created message
        // and failure goes to showError.
        addDisposable(synopsisManager.createSynopsis(recorded.getId(), start, duration, recorded.getTitle())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> model.loading.set(false))
                .subscribe(uuid -> showMessageRes(StringIds.conspect_successfully_created), error -> showError(error)));
    }

    private static String formatElapsed(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

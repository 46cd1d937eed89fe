/*
 * Holds the current firegram view model and keeps a one-item FastAdapter ItemAdapter in step with
 * it. Each setter builds a new view model from the current one with one or two fields replaced.
 * render stores that model, wraps it in a new FiregramListItem with the listeners given at
 * construction, and posts a diff of the adapter to that single item onto the main thread. Driven
 * by FiregramDiffCallback, the diff turns the change into an in-place update of the one row, with
 * a payload when the expanded flag or passed time changed.
 */
package biz.i20.fire_android.firegram;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.FireSummary;
import biz.i20.fire_android.model.SceneStats;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.widget.firegram.OnProgressChangedListener;
import biz.i20.fire_android.widget.firegram.OnTouchDownListener;
import biz.i20.fire_android.widget.firegram.OnTouchUpListener;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;

import app.util.AppUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class FiregramPresenter {
    public static final Companion Companion = new Companion();
    @NotNull
    private final LabelContainer.ClusterClickListener clusterClickListener;
    @NotNull
    private final LabelContainer.LabelClickListener labelClickListener;
    @NotNull
    private final OnTouchDownListener touchDownListener;
    @NotNull
    private final OnTouchUpListener touchUpListener;
    @NotNull
    private final OnProgressChangedListener progressChangeListener;
    /**
     * Always holds the state last passed to render. Each setter copies from it, so calls build on
     * one another in the order they are made.
     */
    @NotNull
    private FiregramVm vm;
    @NotNull
    private final ItemAdapter<FiregramListItem> adapter;

    public FiregramPresenter(
        @NotNull FiregramVm initialVm,
        @NotNull LabelContainer.ClusterClickListener onClusterClickListener,
        @NotNull LabelContainer.LabelClickListener onLabelClickListener,
        @NotNull OnTouchDownListener onFiregramTouchDownListener,
        @NotNull OnTouchUpListener onFiregramTouchUpListener,
        @NotNull OnProgressChangedListener onFiregramProgressChangeListener
    ) {
        this.clusterClickListener = onClusterClickListener;
        this.labelClickListener = onLabelClickListener;
        this.touchDownListener = onFiregramTouchDownListener;
        this.touchUpListener = onFiregramTouchUpListener;
        this.progressChangeListener = onFiregramProgressChangeListener;
        this.vm = initialVm;
        this.adapter = new ItemAdapter<>();
        // Called last so the adapter field is already set when the posted update reads it.
        this.render(this.vm);
    }

    private final void
        render(FiregramVm initialVm) {
        // The field is updated at once on the calling thread, while the adapter update runs later
        // on the main thread. A setter called before that update lands still copies from the
        // newest state.
        this.vm = initialVm;
        final FiregramListItem item = new FiregramListItem(
            initialVm,
            clusterClickListener,
            labelClickListener,
            touchDownListener,
            touchUpListener,
            progressChangeListener
        );
        // The adapter is only touched on the main thread
        AppUtils.instance.runOnMainThread(() -> {
            // Replaces the adapter contents with a list holding just this item; because the
            // identifier is always 300, the old row is updated rather than replaced.
            FastAdapterDiffUtil.INSTANCE.set(this.getAdapter(), CollectionsKt.listOf(item), new FiregramDiffCallback());
            return Unit.INSTANCE;
        });
    }

    public final void setExpandedAnimated(boolean expanded) {
        // In these copy$default calls each set mask bit keeps the current field, by argument
        // position: 1 fires, 2 authors, 4 detailed, 8 expanded flag, 16 enabled flag, 32 duration,
        // 64 passed time. Mask 119 clears only bit 8, so only the expanded flag comes from the
        // argument and the placeholder zeros and nulls are discarded.
        this.render(FiregramVm.copy$default(this.vm, 0, 0, (FiregramDetailed)null, expanded, false, 0L, 0L, 119, (Object)null));
    }

    @NotNull
    public final ItemAdapter<FiregramListItem> getAdapter() {
        return this.adapter;
    }

    public final void
        addLabel(@NotNull FiregramLabel label) {
        // Adding a label equal to one already present leaves the list unchanged, since the
        // combined list passes through a set. toSet keeps first-seen order, so existing labels
        // stay in place and a new label goes last.
        FiregramDetailed detailed = this.vm.getFiregramInfoDetailed();
        List<FiregramLabel> labels = detailed.getLabels();
        // Mask 3 keeps the columns and scenes. Mask 123 on the next line clears only bit 4, so
        // only the detailed data is replaced.
        FiregramDetailed updated = FiregramDetailed.copy$default(detailed, (List)null, (List)null,
            CollectionsKt.toList(CollectionsKt.toSet(CollectionsKt.plus(labels, label))), 3, (Object)null);
        this.render(FiregramVm.copy$default(this.vm, 0, 0, updated, false, false, 0L, 0L, 123, (Object)null));
    }

    public final void
        setActInfo(@NotNull FullActInfo actInfo, @Nullable TimelineEntry entry) {
        // Mask 124 below clears bits 1 and 2, so only fires and authors change, as in setCounts.
        Pair<Integer, Integer> counts = Companion.fromActInfo(actInfo, entry);
        this.render(FiregramVm.copy$default(
            this.vm,
            counts.getFirst(),
            counts.getSecond(),
            (FiregramDetailed)null,
            false,
            false,
            0L,
            0L,
            124,
            (Object)null
        ));
    }

    public final void setPassedMillis(long millis) {
        // Mask 63 clears only bit 64, so only the passed time changes. For example,
        // setPassedMillis(5000) keeps everything else and, if the time differs, yields a payload
        // with passed time 5000.
        this.render(FiregramVm.copy$default(this.vm, 0, 0, (FiregramDetailed)null, false, false, 0L, millis, 63, (Object)null));
    }

    public final void setInfoDetailed(@NotNull FiregramDetailed firegramInfoDetailed) {
        this.render(FiregramVm.copy$default(this.vm, 0, 0, firegramInfoDetailed, false, false, 0L, 0L, 123, (Object)null));
    }

    public final void setCounts(int fires, int authors) {
        this.render(FiregramVm.copy$default(this.vm, fires, authors, (FiregramDetailed)null, false, false, 0L, 0L, 124, (Object)null));
    }

    public final void setDuration(long durationMillis) {
        // Mask 95 clears only bit 32, the duration; mask 111 below clears only bit 16, the enabled
        // flag.
        this.render(FiregramVm.copy$default(this.vm, 0, 0, (FiregramDetailed)null, false, false, durationMillis, 0L, 95, (Object)null));
    }

    public final void setEnabled(boolean isEnabled) {
        this.render(FiregramVm.copy$default(this.vm, 0, 0, (FiregramDetailed)null, false, isEnabled, 0L, 0L, 111, (Object)null));
    }

    public static final class Companion {
        private Companion() {
        }

        // Fire and author counts of the whole act, or of the given timeline entry when there is one
        private final Pair<Integer, Integer> fromActInfo(FullActInfo actInfo, TimelineEntry entry) {
            Integer fires;
            int authors;
            // An entry without meta gives zero for both counts rather than falling back to the act
            // totals.
            if (entry == null) {
                FireSummary summary = actInfo.getAct().getData();
                fires = summary.getFiresCount();
                authors = summary.getFiresAuthorsCount();
            } else {
                SceneStats stats = entry.getMeta();
                if (stats == null) {
                    authors = 0;
                    fires = 0;
                } else {
                    fires = stats.getFireCount();
                    authors = stats.getFireAuthorsCount();
                }
            }

            return TuplesKt.to(fires, authors);
        }
    }
}

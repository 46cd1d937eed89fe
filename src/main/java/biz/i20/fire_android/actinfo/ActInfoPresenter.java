/*
 * Holds the state of the single act info row and pushes every change into a FastAdapter
 * ItemAdapter. Each change builds a new ActInfoVm and submits a one-item list through
 * FastAdapterDiffUtil with ActInfoDiffCallback, so the row updates in place. The exposed click
 * hook flips its own flag and calls back here through a function reference, which copies the vm
 * with the new expanded state; updateInfo instead replaces title and description while keeping
 * that state.
 */
package biz.i20.fire_android.actinfo;

import java.util.List;

import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import biz.i20.fire_android.network.response.FullActInfo;
import biz.i20.fire_android.model.FireSummary;
import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.TimelineEntry;

public final class ActInfoPresenter {
    public static final Companion Companion = new Companion(null);
    private ActInfoVm vm;
    private final ItemAdapter<ActInfoItem> adapter;
    private final List<ExpandClickListener> items;
    /**
     * Function object that routes the hook's Boolean argument to setExpanded on the receiving
     * presenter and returns Unit, as Function1 requires.
     */
    private static final class ExpandedChangedListener extends FunctionReference implements Function1 {
        ExpandedChangedListener(ActInfoPresenter p) {
            super(1, p, ActInfoPresenter.class, "onExpandedChanged", "onExpandedChanged(Z)V", 0);
        }

        public final void onExpandedChanged(boolean expanded) {
            ActInfoPresenter.forwardExpanded((ActInfoPresenter) this.receiver, expanded);
        }

        @Override
        public Object invoke(Object expanded) {
            onExpandedChanged(((Boolean) expanded).booleanValue());
            return Unit.INSTANCE;
        }
    }

    public static final void forwardExpanded(ActInfoPresenter presenter, boolean expanded) {
        presenter.setExpanded(expanded);
    }

    public ActInfoPresenter(final ActInfoVm vm) {
        Intrinsics.checkNotNullParameter(vm, "initialVm");
        this.vm = vm;
        this.adapter = new ItemAdapter<ActInfoItem>();

        // submitVm writes into the adapter, so the adapter is created on the line before.
        this.submitVm(vm);
        // The hook's flag is seeded from the initial vm, so the first click flips away from the
        // state first shown.
        this.items = CollectionsKt.listOf(new ExpandClickListener(vm.getExpandedDescription(), new ExpandedChangedListener(this)));
    }

    private final void setExpanded(final boolean expanded) {
        this.updateExpandedState(expanded);
    }

    private final void submitVm(final ActInfoVm vm) {
        this.vm = vm;
        final ActInfoItem actInfoItem = new ActInfoItem(vm);
        // The diff compares the new one-item list with what the adapter holds and sends only the
        // changes, including an expanded-state payload.
        FastAdapterDiffUtil.INSTANCE.set(this.adapter, CollectionsKt.listOf(actInfoItem), new ActInfoDiffCallback());
    }

    private final void updateExpandedState(final boolean expanded) {
        // Mask 3 keeps the current title and description and takes only the new expanded value;
        // the null arguments are ignored.
        this.submitVm(ActInfoVm.copy$default(this.vm, null, null, expanded, 3, null));
    }

    public final ItemAdapter<ActInfoItem> getAdapter() {
        return this.adapter;
    }

    public final List<ExpandClickListener> getItems() {
        return this.items;
    }

    public final void updateInfo(final FullActInfo actInfo, final TimelineEntry timelineEntry) {
        final String resolveDescription = Companion.resolveDescription(Companion, actInfo, timelineEntry);
        String empty;
        // The vm requires a non-null title, so when neither a comment nor an act title exists the
        // title becomes the empty string.
        if ((empty = resolveDescription) == null) {
            empty = "";
        }
        final StreamItem act;
        final FireSummary data;
        if (actInfo != null && (act = actInfo.getAct()) != null) {
            data = act.getData();
        }
        else {
            data = null;
        }
        // The description may be null; the view holder treats null and blank alike.
        final String description = data != null ? data.getDescription() : null;
        // Mask 4 takes the new title and description but keeps the current expanded flag, so the
        // false passed here is ignored; an expanded row stays expanded when new info arrives.
        this.submitVm(ActInfoVm.copy$default(this.vm, empty, description, false, 4, null));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public static final String resolveDescription(final Companion companion, final FullActInfo actInfo, final TimelineEntry timelineEntry) {
            return companion.resolveFallback(actInfo, timelineEntry);
        }

        // The timeline entry's comment wins over the act's own title.
        private final String resolveFallback(final FullActInfo actInfo, final TimelineEntry timelineEntry) {
            // Without a timeline entry the act's title is used, or null when actInfo, its act or
            // its data is missing.
            if (timelineEntry == null) {
                if (actInfo != null) {
                    final StreamItem act = actInfo.getAct();
                    if (act != null) {
                        final FireSummary data = act.getData();
                        if (data != null) {
                            return data.getTitle();
                        }
                    }
                }
            }
            else {
                final String comment = timelineEntry.getComment();
                if (comment != null) {
                    return comment;
                }
                if (actInfo != null) {
                    final StreamItem act = actInfo.getAct();
                    if (act != null) {
                        final FireSummary data = act.getData();
                        if (data != null) {
                            return data.getTitle();
                        }
                    }
                }
            }
            return null;
        }
    }
}

/*
 * Adapter item for the single firegram row: it holds the view model to show and names the layout.
 * When a holder is created, it wires the touch, progress, label and cluster listeners it was given
 * into the row's fire bar, scene bar and label container. FiregramPresenter builds a fresh item
 * for each state change, and a fixed identifier plus equality by view model let the diff treat the
 * new item as an update of the old row.
 */
package biz.i20.fire_android.firegram;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;

import biz.talretix.fire_android.R;
import biz.i20.fire_android.adapter.BaseAdapter;
import biz.i20.fire_android.binding.AbstractLabelBarBinding;
import biz.i20.fire_android.widget.firegram.OnProgressChangedListener;
import biz.i20.fire_android.widget.firegram.OnTouchDownListener;
import biz.i20.fire_android.widget.firegram.OnTouchUpListener;
import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;

import kotlin.jvm.internal.Intrinsics;

public final class FiregramListItem extends BaseAdapter<FiregramVm, FiregramViewHolder> {
    @NotNull
    private final FiregramVm vm;
    private final LabelContainer.ClusterClickListener clusterClickListener;
    private final LabelContainer.LabelClickListener labelClickListener;
    private final OnTouchDownListener touchDownListener;
    private final OnTouchUpListener touchUpListener;
    private final OnProgressChangedListener progressChangeListener;
    /**
     * Fixed to the item_act_info2 layout in the constructor.
     */
    private final int layoutId;
    /**
     * Starts at 300 and changes only through setIdentifier; the diff callback matches rows by this
     * value.
     */
    private long identifier;

    public FiregramListItem(
        @NotNull FiregramVm vm,
        @NotNull LabelContainer.ClusterClickListener onClusterClickListener,
        @NotNull LabelContainer.LabelClickListener onLabelClickListener,
        @NotNull OnTouchDownListener onFiregramTouchDownListener,
        @NotNull OnTouchUpListener onFiregramTouchUpListener,
        @NotNull OnProgressChangedListener onFiregramProgressChangeListener
    ) {
        super(vm);

        this.vm = vm;
        this.clusterClickListener = onClusterClickListener;
        this.labelClickListener = onLabelClickListener;
        this.touchDownListener = onFiregramTouchDownListener;
        this.touchUpListener = onFiregramTouchUpListener;
        this.progressChangeListener = onFiregramProgressChangeListener;
        this.layoutId = R.layout.item_act_info2;
        this.identifier = 300L;
    }

    @Override
    protected FiregramViewHolder createHolder(ViewDataBinding binding) {
        // The layout's binding must be an AbstractLabelBarBinding; any other binding fails this
        // cast.
        AbstractLabelBarBinding binding_ = (AbstractLabelBarBinding) binding;
        FiregramViewHolder firegramViewHolder = new FiregramViewHolder(binding_);
        // Listeners are attached here, once per created holder, and not on each bind. The fire bar
        // and scene bar share the same three listeners, so either bar reports through one path.
        binding_.fireBar.setOnProgressChanged(this.progressChangeListener);
        binding_.fireBar.setOnTouchDownListener(this.touchDownListener);
        binding_.fireBar.setOnTouchUpListener(this.touchUpListener);
        binding_.sceneBar.setOnProgressChanged(this.progressChangeListener);
        binding_.sceneBar.setOnTouchDownListener(this.touchDownListener);
        binding_.sceneBar.setOnTouchUpListener(this.touchUpListener);
        binding_.labelContainer.setOnClusterClickListener(this.clusterClickListener);
        binding_.labelContainer.setOnLabelClickListener(this.labelClickListener);
        return firegramViewHolder;
    }

    @NotNull
    public final FiregramVm getVm() {
        return this.vm;
    }

    @Override
    public long getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the view model is compared; listeners and identifier are ignored. Two items over
        // equal view models therefore count as equal, and the diff dispatches no change for them.
        FiregramListItem other = obj instanceof FiregramListItem ? (FiregramListItem) obj : null;
        return Intrinsics.areEqual(other != null ? other.vm : null, this.vm);
    }

    @Override
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}

/*
 * Binds a player controls layout to a BroadcastOnlineFragment. It shows the fragment's
 * lifecycle-state text in the duration view and turns taps into calls on the fragment's
 * PlayerPresenter. The constructor maps six slots, stores them through the base class, creates two
 * IndexClickListener instances that call back into onItemClick with index 1 or 2, and requests a
 * full bind. Dirty value 1 marks a change of the observed StringObservable, 2 a new view model and
 * 4 a full invalidate. Any of these values refreshes the text, but the click listeners are
 * attached only on value 4.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment;
import biz.i20.fire_android.broadcast.label2.PlayerPresenter;
import biz.i20.fire_android.observable.StringObservable;
import biz.i20.fire_android.click.IndexClickListener;

public class PlayerControlsBinding extends PlayerControlsBaseBinding implements IndexClickListener.IndexClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1 so that hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Index 1 leads to presenter.showTracks, and executeBindings attaches this listener to
     * qualitySelector.
     */
    private final View.OnClickListener firstClickListener;
    /**
     * Index 2 leads to presenter.onBufferEnd, and executeBindings attaches this listener to
     * fullscreenCancel.
     */
    private final View.OnClickListener secondClickListener;

    static {
        viewIds.put(ViewIds.minimize, 4);
        viewIds.put(ViewIds.fire_btn, 5);
    }

    public PlayerControlsBinding(@NonNull DataBindingComponent bindingComponIds, @NonNull View root) {
        this(bindingComponIds, root, ViewDataBinding.mapBindings(bindingComponIds, root, 6, includes, viewIds));
    }

    private PlayerControlsBinding(DataBindingComponent bindingComponIds, View root, Object[] bindings) {
        super(bindingComponIds, root, 1
                , (TextView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );

        // Clears the marker tags that mapBindings used to find the bound views, now that they are
        // held in fields.
        this.duration.setTag(null);
        this.fullscreenCancel.setTag(null);
        this.qualitySelector.setTag(null);
        this.root.setTag(null);
        setRootTag(root);

        // Indexes 1 and 2 are the case values that onItemClick switches on.
        firstClickListener = new IndexClickListener(this, 1);
        secondClickListener = new IndexClickListener(this, 2);

        // Called after both listeners exist, because the bind it schedules attaches them.
        invalidateAll();

    }

    /**
     * Only a BR.data change on the observable marks value 1; any other id returns false and causes
     * no rebind.
     */
    private boolean onMediaItemChanged(StringObservable button, int i) {
        if (i == BR.data) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; value 4 is inside mask 7, so a full invalidate both resets
            // the text and reattaches the listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int variableId) {
        // Field 0 is the lifecycle-state observable that executeBindings registers.
        if (localFieldId == 0) {
            return onMediaItemChanged((StringObservable) object, variableId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int index, @Nullable View root) {
        boolean hasVariable = false;
        PlayerPresenter presenter;
        switch (index) {
            case 1:
                hasVariable = viewModel != null;
                if (hasVariable) {
                    presenter = viewModel.getPresenter();
                    hasVariable = presenter != null;
                    if (hasVariable) presenter.showTracks();
                }
                return;
            case 2:
                hasVariable = viewModel != null;
                if (hasVariable) {
                    presenter = viewModel.getPresenter();
                    hasVariable = presenter != null;
                    if (hasVariable) presenter.onBufferEnd();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        boolean variableSet = true;
        // Returns false for any variable id other than BR.viewModel, so the caller can tell it
        // was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((BroadcastOnlineFragment) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BroadcastOnlineFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Value 2 marks a new view model; mask 7 in executeBindings picks it up and registers
            // the new fragment's observable.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String androidDataHintLifecycleState = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BroadcastOnlineFragment viewModel = this.viewModel;
        StringObservable fieldLifecycleState = null;
        String fieldLifecycleStateValue = null;
        // Mask 7 is 1, 2 or 4. For example, flags of 1 from an observable change give 1 & 7 = 1,
        // so the text is refreshed, while 1 & 4 = 0 leaves the listeners alone.
        long dirtyFlagsOne = dirtyFlags & 7L;
        if (dirtyFlagsOne != 0L) {
            if (viewModel != null) {
                fieldLifecycleState = viewModel.getLifecycleState();
            }
            // Points field 0 at the current observable, or clears it when that observable is null,
            // so later changes reach onFieldChange with id 0.
            updateRegistration(0, fieldLifecycleState);
            if (fieldLifecycleState != null) {
                // If there is no view model or no observable, the value stays null and null is
                // passed to setText.
                fieldLifecycleStateValue = fieldLifecycleState.get();
            }
            androidDataHintLifecycleState = fieldLifecycleStateValue;
        }

        if (dirtyFlagsOne != 0L) {
            TextViewBindingAdapter.setText(this.duration, androidDataHintLifecycleState);
        }

        // Listeners are attached only when value 4 is set, which happens on a full invalidate,
        // including the one run by the constructor.
        if ((dirtyFlags & 4L) != 0L) {
            this.fullscreenCancel.setOnClickListener(secondClickListener);
            this.qualitySelector.setOnClickListener(firstClickListener);
        }
    }
}

/*
 * Binds the live-broadcast fire-button layout to a LiveBroadcastFragment. It shows the title from
 * the fragment's string observable and routes clicks on three views to the fragment's live actions
 * through IndexClickListener callbacks. Click listeners are attached only on a full invalidation,
 * while the title is re-read whenever the title observable, the view model or the
 * full-invalidation bit is dirty. Dirty bits are 0x1 title observable, 0x2 switcher child, 0x4
 * view model and 0x8 full invalidation. The included switcher binding is invalidated, queried and
 * executed together with this one.
 */
package biz.i20.fire_android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.talretix.fire_android.BR;
import biz.talretix.fire_android.LayoutIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.fire_android.broadcast.label.presenter.LiveBroadcastFragment;
import biz.i20.fire_android.click.IndexClickListener;
import biz.i20.fire_android.observable.StringObservable;
import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground;
import biz.i20.fire_android.widget.ripplebackground.RippleBackground2;

public class FireButtonBinding extends AbstractPlayerBinding implements IndexClickListener.IndexClickCallback {

    /**
     * There are 21 slots; the root RelativeLayout in slot 0 hosts the content-switcher include,
     * which lands in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts ITEM_SWITCHER_INCLUDE =
            new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        ITEM_SWITCHER_INCLUDE.setIncludes(0,
                new String[]{"item_broadcast_online_content_switcher"},
                new int[]{5},
                new int[]{LayoutIds.item_broadcast_online_content_switcher});
        // Untagged views are reached by id in slots 4 and 6 to 20; slots 1 to 3 are tagged views
        // whose tags the constructor clears.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.toolbar_container, 4);
        VIEW_ID_MAP.put(ViewIds.additional_item_container, 6);
        VIEW_ID_MAP.put(ViewIds.buttonContainerContainer, 7);
        VIEW_ID_MAP.put(ViewIds.buttonContainer, 8);
        VIEW_ID_MAP.put(ViewIds.rippleAnimationIdle, 9);
        VIEW_ID_MAP.put(ViewIds.rippleAnimationPush, 10);
        VIEW_ID_MAP.put(ViewIds.rippleAnimationShowEmoji, 11);
        VIEW_ID_MAP.put(ViewIds.fireButton, 12);
        VIEW_ID_MAP.put(ViewIds.disable_btn_overlay, 13);
        VIEW_ID_MAP.put(ViewIds.fire_amount_container, 14);
        VIEW_ID_MAP.put(ViewIds.fire_counter, 15);
        VIEW_ID_MAP.put(ViewIds.fire_amount_tail, 16);
        VIEW_ID_MAP.put(ViewIds.animationContainer, 17);
        VIEW_ID_MAP.put(ViewIds.commentEmojiContainer, 18);
        VIEW_ID_MAP.put(ViewIds.comment_container, 19);
        VIEW_ID_MAP.put(ViewIds.focusable_overlay, 20);
    }

    // listeners
    private final View.OnClickListener mClickListenerPlay;
    private final View.OnClickListener mClickListenerMute;
    private final View.OnClickListener mClickListenerFire;
    // State
    private long mDirtyFlags = -1L;
    @androidx.annotation.Nullable
    private LiveBroadcastFragment viewModel;

    public FireButtonBinding(DataBindingComponent bindingComponent,
                             View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, ITEM_SWITCHER_INCLUDE, VIEW_ID_MAP));
    }

    private FireButtonBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The base class takes the slots by position; local field count 2 matches onFieldChange's
        // ids 0 (title observable) and 1 (switcher).
        super(bindingComponent, root, 2, (FrameLayout) bindings[6], (AbsoluteLayout) bindings[17], (ConstraintLayout) bindings[8],
                (FrameLayout) bindings[7], (ImageView) bindings[2], (FrameLayout) bindings[19], (LinearLayout) bindings[18], (View) bindings[13],
                (TextView) bindings[1], (LinearLayout) bindings[14], (ImageView) bindings[16], (ImageView) bindings[12], (TextView) bindings[15],
                (View) bindings[20], (ImageView) bindings[3], (RippleBackground2) bindings[9], (FrameLayout) bindings[10], (CircleAnimationBackground) bindings[11],
                (RelativeLayout) bindings[0], (SwitcherBaseBinding) bindings[5], (View) bindings[4]);
        playButton.setTag(null);
        titleView.setTag(null);
        muteButton.setTag(null);
        rootLayout.setTag(null);
        setContainedBinding(switcherBinding);
        setRootTag(root);
        // listeners
        this.mClickListenerPlay = new IndexClickListener(this, 2);
        this.mClickListenerMute = new IndexClickListener(this, 3);
        this.mClickListenerFire = new IndexClickListener(this, 1);
        // Placed after the listeners are created, because the 0x8 bit it sets makes
        // executeBindings attach those listener fields to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the only bit that attaches click listeners, and it also satisfies the
            // title mask 13.
            mDirtyFlags = 0x8L;
        }
        switcherBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first under the lock; the switcher child is asked only when they
        // are clear.
        return switcherBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StringObservable) object, localFieldId2);
            case 1 :
                return onChangeItemSwitcher((SwitcherBaseBinding) object, localFieldId2);
        }
        return false;
    }

    /**
     * Only a change of the whole object (BR._all) marks the title dirty; changes to single
     * properties are ignored.
     */
    private boolean onChangeViewModel(StringObservable ViewModel, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSwitcher(SwitcherBaseBinding ItemSwitcher, int localFieldId) {
        // Only BR._all on the switcher sets bit 0x2; no mask in executeBindings tests it, so the
        // pass just runs the child's bindings.
        if (localFieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Each case copies the field into a local, so setViewModel cannot swap it between the null
        // check and the call; with no view model the click does nothing. Id 2 calls startLive, 3
        // calls stopLive and 1 calls finishLive.
        switch (id) {
            case 2: {
                // viewModel
                final LiveBroadcastFragment viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.startLive();
                }
                break;
            }
            case 3: {
                // viewModel
                final LiveBroadcastFragment viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.stopLive();
                }
                break;
            }
            case 1: {
                // viewModel
                final LiveBroadcastFragment viewModel = this.viewModel;
                // viewModel != null
                final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.finishLive();
                }
                break;
            }
        }
    }


    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Accepts only BR.viewModel, casting the value to LiveBroadcastFragment; any other id
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((LiveBroadcastFragment) value);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LiveBroadcastFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is inside mask 13, so the next pass re-reads the title controller from the
            // new fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelTitleControllerGetValue = null;
        // view model
        final LiveBroadcastFragment viewModel = this.viewModel;
        // dirty flag
        final long viewModelDirtyFlag = dirtyFlags & 13L;
        // dirty flag evaluated
        final boolean FNotNull = viewModelDirtyFlag != 0;
        StringObservable viewModelTitleController = null;

        if (FNotNull) {
            if (viewModel != null) {
                viewModelTitleController = viewModel.getTitleController();
            }
            // Binds local field 0 to the current title observable so later changes set bit 0x1;
            // with no controller the registration is cleared and the text is set from null.
            updateRegistration(0, viewModelTitleController);

            if (viewModelTitleController != null) {
                ViewModelTitleControllerGetValue = viewModelTitleController.get();
            }
        }

        // Listeners are attached only during a full invalidation, which the constructor triggers;
        // the same listener objects are reused on every later invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            playButton.setOnClickListener(this.mClickListenerPlay);
            muteButton.setOnClickListener(this.mClickListenerMute);
            rootLayout.setOnClickListener(this.mClickListenerFire);
        }
        if (FNotNull) {
            TextViewBindingAdapter.setText(titleView, ViewModelTitleControllerGetValue);
        }
        executeBindingsOn(switcherBinding);
    }

}

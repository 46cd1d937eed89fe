/*
 * Binds a like control (an icon, a count label and a ConstraintLayout container) to a
 * LikeContract. Three observables from the contract are registered in local slots 0 to 2: pending
 * state, liked state and count text. When one of them fires, onFieldChange routes to a handler
 * that sets that observable's dirty bit; a true return makes the library request a rebind.
 * executeBindings takes a snapshot of the flags, then re-reads and re-registers each observable
 * whose mask is hit. It then applies the tints, the text, the container's visibility and the click
 * listener. Clicks call toggle on the current viewModel through a PositionClickListener.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.util.ViewStyles;
import biz.i20.alridor.util.like.LikeContract;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class LikeBinding extends ImageTextItemBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * No view ids are mapped here; the three slots passed to mapBindings hold the container at 0
     * and the icon and label at 1 and 2.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * A single listener covers the whole container; it carries id 1, but onItemClick ignores the
     * id.
     */
    @Nullable
    private final View.OnClickListener clickHandler;

    @NonNull
    private final ConstraintLayout container;

    // 0x1: pending state, 0x2: liked state, 0x4: count text, 0x8: viewModel, 0x10: invalidate all
    private long dirtyFlags;

    public LikeBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // This 3 counts view slots; the 3 in the super call below is a different count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private LikeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 3 here tells the library to keep three observable registration slots, matching the
        // updateRegistration calls for slots 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.label.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        this.clickHandler = new PositionClickListener(this, 1);
        // Sets 0x10, the bit shared by every mask, so the first pass reads all three observables
        // and attaches the listener.
        invalidateAll();
    }

    private boolean onChangeTextHolder(final ObservableString TextHolder, final int fieldId) {
        // Only a whole-object change (BR._all) is handled; any other fieldId returns false and no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the liked-state observable, so its bit 0x2 triggers the recalculation of the
     * icon tint and text colour.
     */
    private boolean onChangeBooleanHolder(final ObservableBoolean BooleanHolder, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the pending-state observable (see executeBindings), so this handler's bit 0x1
     * drives the container's visibility, not the liked colours.
     */
    private boolean onChangeLikeHolder(final ObservableBoolean LikeHolder, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask (0x19, 0x1A and 0x1C), so a full invalidate re-reads all
            // three observables and also reattaches the click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 is pending, 1
        // is liked, 2 is count text. An unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeLikeHolder((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return onChangeBooleanHolder((ObservableBoolean)object, fieldId);
            }
            case 2: {
                return onChangeTextHolder((ObservableString)object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(final int id, final View view) {
        // Despite its name, the flag is true when a viewModel exists; with no viewModel, clicks do
        // nothing.
        final boolean viewModelNull = viewModel != null;
        if (viewModelNull) {
            viewModel.toggle();
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // The accepted variable id is likeModel, not viewModel; any other id returns false.
        if (BR.likeModel == variableId) {
            setViewModel((LikeContract) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final LikeContract ViewModel) {
        // Setting the viewModel dirties 0x8, which is part of every dependent mask, so all three
        // observables are re-read and re-registered.
        viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.likeModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String textHolderValue = null;
        int imageTintColor = 0;
        int textColor = 0;
        boolean chkPending = false;
        boolean chkLiked = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LikeContract likeViewModel = viewModel;
        // 0x1F covers the five bits that callers set.
        if ((dirtyFlags & 0x1F) != 0) {
            // 0x19 is pending, viewModel or all; re-registering slot 0 drops the listener on the old
            // observable.
            if ((dirtyFlags & 0x19) != 0) {
                ObservableBoolean pendingStateHolderValue = null;
                if (likeViewModel != null) {
                    pendingStateHolderValue = likeViewModel.getPendingState();
                }
                updateRegistration(0, pendingStateHolderValue);
                if (pendingStateHolderValue != null) {
                    chkPending = pendingStateHolderValue.get();
                }
            }
            // Example: when the liked state fires, the flags are 0x2. 0x2 & 0x1A is not 0, so the
            // colours are recalculated, while 0x2 & 0x19 is 0, so the pending state is neither
            // re-read nor applied to the visibility.
            if ((dirtyFlags & 0x1A) != 0) {
                ObservableBoolean likedStateHolderValue = null;
                if (likeViewModel != null) {
                    likedStateHolderValue = likeViewModel.getLikedState();
                }
                updateRegistration(1, likedStateHolderValue);
                if (likedStateHolderValue != null) {
                    chkLiked = likedStateHolderValue.get();
                }
                if ((dirtyFlags & 0x1A) != 0) {
                    if (chkLiked) {
                        dirtyFlags |= 0x40;
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x20;
                        dirtyFlags |= 0x80;
                    }
                }
                // Colours are resolved from the view's context; a null viewModel yields chkLiked false
                // and inactive colours.
                textColor = ViewDataBinding.getColorFromResource(label, chkLiked ? ColorIds.like_text_active : ColorIds.like_text_inactive);
                imageTintColor = ViewDataBinding.getColorFromResource(icon, chkLiked ? ColorIds.like_active : ColorIds.like_inactive);
            }
            // The count text is re-read on bit 0x4, 0x8 or 0x10; a null viewModel or holder leaves
            // the text null.
            if ((dirtyFlags & 0x1C) != 0) {
                ObservableString textHolder = null;
                if (likeViewModel != null) {
                    textHolder = likeViewModel.getCountText();
                }
                updateRegistration(2, textHolder);
                if (textHolder != null) {
                    textHolderValue = textHolder.get();
                }
            }
        }
        if ((dirtyFlags & 0x1A) != 0) {
            // The tint and text colour are applied under the same mask that calculated them, so
            // the zero defaults never reach the views.
            ViewStyles.ImageTinter.setTintedImage(icon, null, imageTintColor);
            label.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x1C) != 0) {
            // This runs only on the count-text mask, so a change to the liked or pending state
            // alone leaves the label text as it is.
            TextViewBindingAdapter.setText(label, textHolderValue);
        }
        if ((dirtyFlags & 0x10) != 0) {
            // The listener is attached only on a full invalidate (0x10). It reads viewModel at
            // click time, so a later setViewModel does not need it attached again.
            this.container.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0x19) != 0) {
            // Visibility follows the pending flag, false when the viewModel or holder is null.
            CompoundDrawableTinter.setVisibleOrGone(this.container, chkPending);
        }
    }
}

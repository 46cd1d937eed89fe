/*
 * Binds a synopsis view holder to a post row: three label TextViews, a description, an icon and an
 * included likes-counter binding. Each observable field the holder exposes is registered under its
 * own local field id, and a change on that field sets its own dirty bit. setDetailItem sets 0x80
 * and invalidateAll sets 0x100; both bits are part of every read mask, so either one refreshes
 * every view. executeBindings takes a snapshot of the bits and reads only the fields whose mask
 * matches. It registers those fields again so listeners follow the current holder, then writes
 * text and visibility to the views, and finally runs the included binding.
 */
package biz.i20.alridor.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.synopsis.viewholder.BaseSynopsisViewHolder;
import biz.i20.alridor.observable.ObservableCharSequence;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.ui.widget.NonScrollingTextView;
import biz.i20.alridor.util.like.LikePresenter;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class PostItemBinding extends ItemSynopsisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Sized to the 12 binding slots. The include tagged partial_likes_counter sits inside the
        // view in slot 3 (the LinearLayout), and its binding is placed in slot 7.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(
            3
            , new String[] {"partial_likes_counter"}
            , new int[] {7}
            , new int[] {LayoutIds.partial_likes_counter});
        viewIds = new SparseIntArray();
        // These views carry no binding expressions, so they are found by id: container in slot 8,
        // preview in 9, ava in 10 and the barrier in 11.
        viewIds.put(ViewIds.container, 8);
        viewIds.put(ViewIds.preview, 9);
        viewIds.put(ViewIds.ava, 10);
        viewIds.put(ViewIds.ava_and_fire_icon_barrier, 11);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;
    public PostItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIds));
    }
    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field ids, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[10]
                , (Barrier) bindings[11]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (ImageTextItemBinding) bindings[7]
                , (ImageView) bindings[9]
                , (NonScrollingTextView) bindings[2]
        );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        // Registers the included likes-counter binding as contained in this one, so its rebind
        // requests go through this binding.
        setContainedBinding(actions);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here.
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x100 is the full-rebind bit. The included binding is invalidated as well, so
                // both refresh in the next pass.
                dirtyFlags = 0x100L;
        }
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings: 0 is the status field
        // (description), 2 the selection field (actions), 3 the flag field (icon), 4 the count
        // field (label3), 5 the time-ago field (label1) and 6 the created field (label2).
        switch (localFieldId) {
            case 0 :
                return onItemStateChanged((ObservableCharSequence) object, fieldId);
            case 1 :
                return onLikesCounterChanged((ImageTextItemBinding) object, fieldId);
            case 2 :
                return onDateChanged((androidx.databinding.ObservableField<LikePresenter>) object, fieldId);
            case 3 :
                return onAvatarChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onTitleChanged((ObservableString) object, fieldId);
            case 5 :
                return onSecondaryTextChanged((ObservableString) object, fieldId);
            case 6 :
                return onTertiaryTextChanged((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onItemStateChanged(ObservableCharSequence Item, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other property id is ignored and
        // returns false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLikesCounterChanged(ImageTextItemBinding LikesCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, the holder's selection field; setting bit 0x4 refreshes the actions
     * view model.
     */
    private boolean onDateChanged(androidx.databinding.ObservableField<LikePresenter> Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 3, the flag field; bit 0x8 refreshes the icon visibility.
     */
    private boolean onAvatarChanged(ObservableBoolean Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 4, the count field, which feeds label3 through bit 0x10.
     */
    private boolean onTitleChanged(ObservableString Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 5, the time-ago field, which feeds label1 through bit 0x20.
     */
    private boolean onSecondaryTextChanged(ObservableString Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 6, the created field, which feeds label2 through bit 0x40.
     */
    private boolean onTertiaryTextChanged(ObservableString Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setDetailItem((BaseSynopsisViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailItem(@Nullable BaseSynopsisViewHolder DetailItem) {
        this.mDetailItem = DetailItem;
        synchronized (this) {
            // Bit 0x80 is part of every mask below, so a new holder (or null) makes every value be
            // read again.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence DetailItemDescriptionGet = null;
        androidx.databinding.ObservableField<LikePresenter> DetailItemLikePresenter = null;
        BaseSynopsisViewHolder DetailItem = mDetailItem;
        LikePresenter DetailItemLikePresenterGet = null;
        boolean DetailItemDescriptionEmpty = false;
        boolean DetailItemAvatarGet = false;
        boolean DetailItemTertiaryTextEmpty = false;
        androidx.databinding.ObservableBoolean DetailItemAvatar = null;
        boolean DetailItemPrimaryTextEmpty = false;
        ObservableString DetailItemTertiaryText = null;
        String DetailItemTertiaryTextGet = null;
        boolean DetailItemSecondaryTextEmpty = false;
        ObservableString DetailItemPrimaryText = null;
        java.lang.String DetailItemPrimaryTextGet = null;
        ObservableString DetailItemSecondaryText = null;
        java.lang.String DetailItemSecondaryTextGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> DetailItemDescription = null;
        // Mask 0x181 is the full rebind (0x100), a new holder (0x80) or a status field change
        // (0x1). Example: a status change alone gives dirtyFlags 0x1, so only this block and the
        // description update run.
        if ((dirtyFlags & 0x181L) != 0) {



                // read detailItem != null ? detailItem.description : null
                DetailItemDescription = ((DetailItem) != null) ? DetailItem.getStatusField() : null;


            // Moves the slot-0 listener to the current holder's field, or drops it when the field
            // is null, so a field of a previous holder no longer triggers rebinds.
            updateRegistration(0, DetailItemDescription);


            if (DetailItemDescription != null) {
                // read detailItem.description.get()
                DetailItemDescriptionGet = DetailItemDescription.get();
            }


            // read !android.text.TextUtils.isEmpty(detailItem.description.get())
            DetailItemDescriptionEmpty = !TextUtils.isEmpty(DetailItemDescriptionGet);
        }
        // Mask 0x184 adds bit 0x4, the selection field change, to the two holder-level bits.
        if ((dirtyFlags & 0x184L) != 0) {



                if (DetailItem != null) {
                    // read detailItem.likePresenter
                    DetailItemLikePresenter = DetailItem.getSelectionField();
                }
                // Slot 2 is moved to the current selection field, so a later set() on it reaches
                // onDateChanged.
                updateRegistration(2, DetailItemLikePresenter);



                if (DetailItemLikePresenter != null) {
                    // read detailItem.likePresenter.get()
                    DetailItemLikePresenterGet = DetailItemLikePresenter.get();
                }
        }
        // Mask 0x188 adds bit 0x8, the flag field; with no holder or no field the flag stays
        // false.
        if ((dirtyFlags & 0x188L) != 0) {



                if (DetailItem != null) {
                    // read detailItem.avatarVisible
                    DetailItemAvatar = DetailItem.getFlagField();
                }
                updateRegistration(3, DetailItemAvatar);


                if (DetailItemAvatar != null) {
                    // read detailItem.avatarVisible.get()
                    DetailItemAvatarGet = DetailItemAvatar.get();
                }
        }
        // Mask 0x190 adds bit 0x10, the count field, which is shown in label3.
        if ((dirtyFlags & 0x190L) != 0) {



                // read detailItem != null ? detailItem.tertiaryText : null
                DetailItemTertiaryText = ((DetailItem) != null) ? DetailItem.getCountField() : null;


            updateRegistration(4, DetailItemTertiaryText);


            if (DetailItemTertiaryText != null) {
                // read detailItem.tertiaryText.get()
                DetailItemTertiaryTextGet = DetailItemTertiaryText.get();
            }


            // read !android.text.TextUtils.isEmpty(detailItem.tertiaryText.get())
            DetailItemTertiaryTextEmpty = !TextUtils.isEmpty(DetailItemTertiaryTextGet);
        }
        // Mask 0x1a0 adds bit 0x20, the time-ago field, which is shown in label1.
        if ((dirtyFlags & 0x1a0L) != 0) {



                // read detailItem != null ? detailItem.primaryText : null
                DetailItemPrimaryText = ((DetailItem) != null) ? DetailItem.getTimeAgoField() : null;


            updateRegistration(5, DetailItemPrimaryText);


            if (DetailItemPrimaryText != null) {
                // read detailItem.primaryText.get()
                DetailItemPrimaryTextGet = DetailItemPrimaryText.get();
            }


            // read !android.text.TextUtils.isEmpty(detailItem.primaryText.get())
            DetailItemPrimaryTextEmpty = !TextUtils.isEmpty(DetailItemPrimaryTextGet);
        }
        // Mask 0x1c0 adds bit 0x40, the created field, which is shown in label2.
        if ((dirtyFlags & 0x1c0L) != 0) {



                // read detailItem != null ? detailItem.secondaryText : null
                DetailItemSecondaryText = ((DetailItem) != null) ? DetailItem.getCreatedField() : null;


            updateRegistration(6, DetailItemSecondaryText);


            if (DetailItemSecondaryText != null) {
                // read detailItem.secondaryText.get()
                DetailItemSecondaryTextGet = DetailItemSecondaryText.get();
            }


            // read !android.text.TextUtils.isEmpty(detailItem.secondaryText.get())
            DetailItemSecondaryTextEmpty = !TextUtils.isEmpty(DetailItemSecondaryTextGet);
        }
        // The write masks repeat the read masks, so a local still at its default null or false is
        // never written to a view.
        if ((dirtyFlags & 0x188L) != 0) {

            CompoundDrawableTinter.setVisibleOrGone(this.icon, DetailItemAvatarGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, DetailItemPrimaryTextGet);
            CompoundDrawableTinter.setVisibleOrGone(this.label1, DetailItemPrimaryTextEmpty);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, DetailItemSecondaryTextGet);
            CompoundDrawableTinter.setVisibleOrGone(this.label2, DetailItemSecondaryTextEmpty);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label3, DetailItemTertiaryTextGet);
            CompoundDrawableTinter.setVisibleOrGone(this.label3, DetailItemTertiaryTextEmpty);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Receives null when there is no holder or its selection field is null.
            this.actions.setViewModel(DetailItemLikePresenterGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, DetailItemDescriptionGet);
            CompoundDrawableTinter.setVisibleOrGone(this.description, DetailItemDescriptionEmpty);
        }
        // Runs the included binding's pending pass now, in the same frame, after its view model
        // was set above.
        ViewDataBinding.executeBindingsOn(actions);
    }

}

/*
 * Binds a BaseSynopsisViewHolder to a preview layout with four bound text views. Each of the
 * holder's four observable text fields has its own dirty bit (0x1 to 0x8) and its own observable
 * slot. 0x10 marks a new item and 0x20 a full invalidation. executeBindings fetches only the
 * fields whose own bit or a shared bit is set, writes their text, and for three of them passes
 * whether the text is non-empty to setVisibleOrGone.
 */
package biz.i20.alridor.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.alridor.synopsis.viewholder.BaseSynopsisViewHolder;
import biz.i20.alridor.observable.ObservableCharSequence;
import biz.i20.alridor.observable.ObservableString;

public class ProfilePreviewBinding extends ContentTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private final FrameLayout root;

    private long dirtyFlags = -1L;

    static {
        // There are no included layouts. The five entries below let mapBindings put id'd views
        // without expressions into slots 5 to 9 of the ten-entry array.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.container, 5);
        viewsWithIds.put(ViewIds.preview, 6);
        viewsWithIds.put(ViewIds.ava, 7);
        viewsWithIds.put(ViewIds.fire_icon, 8);
        viewsWithIds.put(ViewIds.ava_and_fire_icon_barrier, 9);
    }

    public ProfilePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private ProfilePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Requests 4 observable slots, one per text field, matching onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[7]
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.title.setTag(null);
        this.subTitle.setTag(null);
        this.date.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        // Leaves only 0x20 set, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, which lies inside all four field masks, so every view is rebound.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((BaseSynopsisViewHolder) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(BaseSynopsisViewHolder Item) {
        // Every field mask includes 0x10, so all four fields are read again from the new holder; a
        // null holder clears them.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateRegistration: 0 is the status
        // field, 1 the count, 2 the time-ago and 3 the created field.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableCharSequence) object, fieldId);
            case 1 :
                return onChangeLabel((ObservableString) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableString) object, fieldId);
            case 3 :
                return onChangeCaption((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(ObservableCharSequence Name, int fieldId) {
        // Only BR._all is acted on, the id a plain field set notifies with. Returning true asks
        // for a rebind of the 0x31 views.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableString Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableString Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaption(ObservableString Caption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so updates arriving mid-pass trigger a new
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemSubtitleHasSetValue = false;
        BaseSynopsisViewHolder item = this.item;
        boolean itemNameHasSetValue = false;
        boolean itemCaptionHasSetValue = false;
        androidx.databinding.ObservableField ItemName = null;
        java.lang.CharSequence ItemNameGet = null;
        java.lang.String ItemCaptionGet = null;
        ObservableString ItemSubtitle = null;
        ObservableString ItemCaption = null;
        ObservableString ItemLabel = null;
        java.lang.String ItemSubtitleGet = null;
        java.lang.String ItemLabelGet = null;

        // 0x3f is the union of all six bits. Each branch below tests its own bit plus 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    ItemName = (item != null) ? item.getStatusField() : null;
                    // Registering null when there is no item removes any listener left on a
                    // previous item's field.
                    updateRegistration(0, ItemName);

                if (ItemName != null) {
                        // The field is a raw ObservableField, so its value is cast to
                        // CharSequence; a value of another type would throw ClassCastException.
                        ItemNameGet = (java.lang.CharSequence) ItemName.get();
                }

                    // TextUtils.isEmpty is true for both null and empty text. For example, a null
                    // item gives null text, so false goes to setVisibleOrGone.
                    itemNameHasSetValue = !TextUtils.isEmpty(ItemNameGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // The count field gets no emptiness check: its text is set, but visibility is
                    // never passed.
                    ItemLabel = (item != null) ? item.getCountField() : null;
                    updateRegistration(1, ItemLabel);

                if (ItemLabel != null) {
                        ItemLabelGet = ItemLabel.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    ItemSubtitle = (item != null) ? item.getTimeAgoField() : null;
                    updateRegistration(2, ItemSubtitle);

                if (ItemSubtitle != null) {
                        ItemSubtitleGet = ItemSubtitle.get();
                }

                    itemSubtitleHasSetValue = !TextUtils.isEmpty(ItemSubtitleGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    ItemCaption = (item != null) ? item.getCreatedField() : null;
                    updateRegistration(3, ItemCaption);

                if (ItemCaption != null) {
                        ItemCaptionGet = ItemCaption.get();
                }

                    itemCaptionHasSetValue = !TextUtils.isEmpty(ItemCaptionGet);
            }
        }
        // Time-ago text goes to title, with its non-empty flag deciding visibility.
        if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ItemSubtitleGet);
                CompoundDrawableTinter.setVisibleOrGone(this.title, itemSubtitleHasSetValue);
        }
        // Created text goes to subTitle under the same emptiness rule.
        if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, ItemCaptionGet);
                CompoundDrawableTinter.setVisibleOrGone(this.subTitle, itemCaptionHasSetValue);
        }
        // Count text goes to date and is written even when null or empty.
        if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, ItemLabelGet);
        }
        // Status text goes to description. For example, a status of "" sets empty text and passes
        // false.
        if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, ItemNameGet);
                CompoundDrawableTinter.setVisibleOrGone(this.description, itemNameHasSetValue);
        }
    }
}

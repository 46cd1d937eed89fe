/*
 * Binds a header row that shows a counter text and an included like-action view, both fed from a
 * header view holder set as the item. The item exposes two observable fields: an info field
 * holding a like presenter and a status field holding the counter text. executeBindings reads each
 * field, registers it as a local observable and pushes its value into a view. Each source has its
 * own dirty bit (item 0x8, info 0x2, status 0x4, included view 0x1, full rebind 0x10), so a change
 * in one field re-reads only that field.
 */
package biz.i20.alridor.binding;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.i20.alridor.observable.ObservableCharSequence;
import biz.i20.alridor.synopsis.viewholder.SynopsisHeaderViewHolder;
import biz.i20.alridor.util.like.LikePresenter;

public class LikesCounterBinding extends ContactRowBinding {

    /**
     * The array has three slots; the root at index 0 declares partial_likes_counter, which fills
     * slot 2.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes.setIncludes(0, new String[]{"partial_likes_counter"}, new int[]{2}, new int[]{biz.alridor.ids.LayoutIds.partial_likes_counter});
        viewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public LikesCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private LikesCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Three local fields are declared: 0 is the included binding, 1 the info field and 2 the
        // status field, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (ImageTextItemBinding) bindings[2]);
        this.nameView.setTag(null);
        setContainedBinding(this.actionView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A notice from the included view sets 0x1, which none of the masks 0x1e, 0x1a or 0x1c
     * contain. Only the included view's own pass at the end of executeBindings follows from it.
     */
    private boolean onLikesCounterChanged(ImageTextItemBinding LikesCounter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-object notice on the status field sets 0x4, which selects only the text and
     * visibility update.
     */
    private boolean onCounterChanged(ObservableCharSequence Counter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDataChanged(ObservableField<LikePresenter> Data, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, and every mask tested in executeBindings (0x1e, 0x1a,
            // 0x1c) contains it.
            dirtyFlags = 0x10L;
        }
        this.actionView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLikesCounterChanged((ImageTextItemBinding) object, fieldId);
            case 1 :
                return onDataChanged((ObservableField<LikePresenter>) object, fieldId);
            case 2 :
                return onCounterChanged((ObservableCharSequence) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SynopsisHeaderViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SynopsisHeaderViewHolder Item) {
        // The new item sets bit 0x8, which both 0x1a and 0x1c contain, so both fields are read
        // again from it and registered again.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence counterValue = null;
        boolean androidTextTextUtilsIsEmptyGuardNull = false;
        LikePresenter dataPresenter = null;
        ObservableField counter = null;
        ObservableField<LikePresenter> data = null;
        SynopsisHeaderViewHolder item = this.mItem;

        // 0x1e is the union of the bits that need a field read, so bit 0x1 alone skips both reads.
        if ((dirtyFlags & 0x1eL) != 0) {

                if ((dirtyFlags & 0x1aL) != 0) {

                        if (item != null) {
                            data = item.getInfoField();
                        }
                        // Registering under id 1 replaces the field observed before, so a previous
                        // item's info field stops reaching onDataChanged. A null field leaves id 1
                        // observing nothing.
                        updateRegistration(1, data);

                        if (data != null) {
                            dataPresenter = data.get();
                        }
                }

                if ((dirtyFlags & 0x1cL) != 0) {

                        if (item != null) {
                            counter = item.getStatusField();
                        }
                        // The status field is registered under id 2, so its notices arrive through
                        // onCounterChanged as bit 0x4.
                        updateRegistration(2, counter);

                        if (counter != null) {
                            counterValue = (java.lang.CharSequence) counter.get();
                        }

                        // the counter is only shown when it has text
                        androidTextTextUtilsIsEmptyGuardNull = !TextUtils.isEmpty(counterValue);
                }
        }
        // For example, a status change sets only 0x4. Since 0x4 & 0x1c is nonzero, the text and
        // visibility update; since 0x4 & 0x1a is zero, the presenter is not handed to the action
        // view.
        if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, counterValue);
                biz.talretix.fire_android.CompoundDrawableTinter.setVisibleOrGone(this.nameView, androidTextTextUtilsIsEmptyGuardNull);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // A null item or an empty info field leaves dataPresenter null, and null is passed
                // on as is.
                this.actionView.setViewModel(dataPresenter);
        }
        // The included view's pass runs on every call, after its view model may have been replaced
        // above.
        ViewDataBinding.executeBindingsOn(this.actionView);
    }
}

/*
 * Binds a single TextView, which is also the root, to a StreamViewHolder. The holder's result text
 * becomes the view's text, and its status flag picks a start icon. The two observables are
 * registered in slots 0 and 1. Their whole-object changes, setItem and invalidateAll set bits 0x1,
 * 0x2, 0x4 and 0x8 respectively. executeBindings splits these bits into a text group (0xd) and an
 * icon group (0xe), so a change to one observable updates only its own part of the view.
 */
package biz.i20.alridor.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.streamchooser.StreamViewHolder;
import biz.i20.alridor.util.ViewStyles;

public class ViewStreamListItemBindingImpl extends BaseStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ViewStreamListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, the root TextView, with no includes and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewStreamListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The count of 2 covers the observable slots: 0 for the result text and 1 for the status
        // flag.
        super(bindingComponent, root, 2
                , (TextView) bindings[0]
                );
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both the text and the icon masks, so a full invalidation refreshes both.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the result text and 1 is the status flag, matching the ids passed to
        // updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeResultItem((ObservableString) object, fieldId);
            case 1 :
                return onChangeStatusItem((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultItem(ObservableString ResultItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true. Other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x01;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusItem(ObservableBoolean StatusItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x02;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((StreamViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable StreamViewHolder Item) {
        // Sets 0x4, which is in both masks. A new holder therefore refreshes the text and the icon
        // and re-registers both observables.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StreamViewHolder itemValue = item;
        ObservableBoolean statusItem = null;
        Drawable statusDrawable = null;
        String resultText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is result, item or full refresh. A change to the status observable alone skips
            // this read.
            if ((dirtyFlags & 0xdL) != 0) {
                // read item.getResult()
                ObservableString resultItem;
                if (itemValue != null) {
                    resultItem = itemValue.getResult();
                } else {
                    resultItem = null;
                }
                updateRegistration(0, resultItem);
                if (resultItem != null) {
                    resultText = resultItem.get();
                } else {
                    resultText = null;
                }
            } else {
                resultText = null;
            }
            long statusFlags = dirtyFlags & 0xeL;
            // 0xe is status, item or full refresh. A change to the result observable alone leaves
            // the icon as it is.
            if (statusFlags != 0) {
                // read item.getStatus()
                if (itemValue != null) {
                    statusItem = itemValue.getStatus();
                }
                updateRegistration(1, statusItem);
                boolean status;
                if (statusItem != null) {
                    status = statusItem.get();
                } else {
                    status = false;
                }
                if (statusFlags != 0) {
                    dirtyFlags |= status ? 0x20L : 0x10L;
                }
                Context context;
                int iconId;
                // Example: status true gives ic_done, while false or a missing status observable
                // gives square_space_24dp. Both icons are loaded through the text view's context.
                if (status) {
                    context = statusText.getContext();
                    iconId = DrawableIds.ic_done;
                } else {
                    context = statusText.getContext();
                    iconId = DrawableIds.square_space_24dp;
                }
                statusDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconId);
            }
        } else {
            statusDrawable = null;
        }

        // Example: when only the status observable fires, the flags are 0x2. The 0xd test fails,
        // so the text is kept, and the 0xe test passes, so the icon is swapped.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, resultText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes a tint of 0 together with the icon chosen above. How that value is handled is
            // decided inside setStartDrawableTint.
            ViewStyles.ViewDecorator.setStartDrawableTint(this.statusText, statusDrawable, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item.getResult()
        flag 1 (0x2L): item.getStatus()
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): status is false
        flag 5 (0x20L): status is true
    flag mapping end*/
}

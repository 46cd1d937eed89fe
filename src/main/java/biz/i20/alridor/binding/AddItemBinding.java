/*
 * Binds a row for an AddMoreItem. It maps three views from the inflated layout, attaches one click
 * listener to the root on a full rebind, and forwards clicks to the item's onClick function.
 * Setting the item only stores it and marks a flag. The click path reads the item when the click
 * happens, so a new item takes effect without any view update. Dirty bits are 0x1 for the item and
 * 0x2 for a full rebind.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.eventlist.AddMoreItem;
import biz.i20.alridor.util.ViewStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AddItemBinding extends ItemSummaryBinding implements PositionClickListener.Callback  {
    @androidx.annotation.Nullable
    private AddMoreItem data;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the add_item id to slot 2 of the bindings array, which the private constructor casts to
     * TextView.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.add_item, 2);
    }

    // views
    private final ConstraintLayout constraintRoot;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 2 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1;

    public AddItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private AddItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is the root layout, slot 1 the image and slot 2 the add_item text, matching the
        // count of 3 given to mapBindings.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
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
            // Only the full-rebind bit 0x2 is set, and that is the only bit executeBindings tests.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The source id is ignored; a null item or a null onClick makes the click do nothing.
        AddMoreItem data = this.data;
        boolean dataJavaLangObjectNull = false;

        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            Function0<Unit> dataGetOnClick = data.getOnClick();
            boolean dataGetOnClickJavaLangObjectNull = (dataGetOnClick) != (null);
            if (dataGetOnClickJavaLangObjectNull) {


                dataGetOnClick.invoke();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((AddMoreItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(AddMoreItem Item) {

        this.data = Item;
        synchronized(this) {
            // Bit 0x1 requests a rebind, but executeBindings tests only 0x2, so no view changes
            // here; the new item is read on the next click.
            dirtyFlags |= 0x1L;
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

        if ((dirtyFlags & 0x2L) != 0) {

                        this.constraintRoot.setOnClickListener(clickListener);
            ((ViewStyles.ViewDecorator) null).tintBackground(image, getColorFromResource(image, ColorIds.item_instance_selected_bg));
        }
    }


}

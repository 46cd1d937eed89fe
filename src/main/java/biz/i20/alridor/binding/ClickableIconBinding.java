/*
 * Binds a click handler onto a FrameLayout container and paints the container and a TextView from
 * theme colors. setClickHandler records the handler, marks bit 0x1 and requests a rebind;
 * executeBindings then attaches it. The theme colors are applied only when the invalidateAll bit
 * 0x2 is set. They are therefore read from ThemeColors at a full invalidation, and a later theme
 * change reaches these views only through another invalidateAll.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ThemeColors;

public class ClickableIconBinding extends ClickableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.question_icon, 2);
    }
    private final TextView mboundView1;


    public ClickableIconBinding(DataBindingComponent bindingComponent,
                                View root) {
        // There are three slots: the root container at 0, the tagged TextView at 1, and at 2 the
        // view with ViewIds.question_icon, which becomes the ImageView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickableIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll(); // Invalidate if pending bindings existed.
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
                // Only the invalidateAll bit is set. It matches both masks in executeBindings, so
                // colors and listener are all applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        // The background comes from GRADIENT_START_COLOR and the text color from TINT_COLOR.
        // Neither depends on the handler, so a handler change alone (flags 0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingAdapter.setBackground(this.container,
                    ThemeColors.toColorDrawable(ThemeManager.ColorType.GRADIENT_START_COLOR));
            this.mboundView1.setTextColor(ThemeColors.toColorStateList(ThemeManager.ColorType.TINT_COLOR));
        }
        // 0x3 joins clickHandler and invalidateAll. The field is read before this check, so
        // whatever handler is current at the pass, null included, is what gets set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setOnClickListener(clickHandler);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

}

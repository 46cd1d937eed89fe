/*
 * Binds an icon-and-label row from three variables: a click listener for the root, a position used
 * as the icon's image resource and its visibility switch, and a title for the label. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings then updates
 * only the views whose bits, or the full-rebind bit 0x8, are set. The bits are 0x1 for the
 * listener, 0x2 for the position and 0x4 for the title.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;

public class IconTextBinding extends ItemBottomMenuBinding {
    @androidx.annotation.Nullable
    private int position;
    @androidx.annotation.Nullable
    private String title;
    @androidx.annotation.Nullable
    private View.OnClickListener clickListener;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    // views
    private final LinearLayout iconRoot;
    private final ImageView iconView;
    private final TextView labelView;

    private long dirtyFlags = -1;

    public IconTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root linear layout at 0, the icon at 1 and the label at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private IconTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.iconRoot = (LinearLayout) bindings[0];
        this.iconRoot.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.position == variableId) {
            // A position that is not an Integer throws ClassCastException, and a null one throws
            // NullPointerException when it is unboxed for setPosition.
            setPosition((Integer) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(int Position) {

        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {

        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {

        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once into locals, so all three view updates in this pass use the same
        // values.
        View.OnClickListener clickListener = this.clickListener;
        int position = this.position;
        int positionViewVISIBLEViewGONE = 0;
        String title = this.title;
        boolean positionJavaLangObjectNull = false;

        // A zero position means no icon: position 0 gives GONE, while any non-zero resource id
        // gives VISIBLE.
        positionJavaLangObjectNull = (position) != (0);
        if ((dirtyFlags & 0xaL) != 0) {
            // record which visibility branch was taken
            if(positionJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {

                positionViewVISIBLEViewGONE = ((positionJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }

        // Mask 0x9 is the listener bit or the full-rebind bit.
        if ((dirtyFlags & 0x9L) != 0) {

                        this.iconRoot.setOnClickListener(clickListener);
        }
        // Mask 0xa covers the position bit and a full rebind; for example, setTitle alone sets
        // 0x4, which skips this block and leaves the icon as it was.
        if ((dirtyFlags & 0xaL) != 0) {

                        this.iconView.setVisibility(positionViewVISIBLEViewGONE);
                        this.iconView.setImageResource(position);
        }
        // Mask 0xc is the title bit or the full-rebind bit.
        if ((dirtyFlags & 0xcL) != 0) {

                        TextViewBindingAdapter.setText(this.labelView, title);
        }
    }


}

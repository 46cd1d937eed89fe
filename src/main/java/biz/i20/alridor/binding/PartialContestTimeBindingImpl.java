/*
 * Binds a LinearLayout of three text views: the label string goes into the third, and the first
 * two get date and time start icons tinted with a color resource. Two flag bits drive it: 0x1
 * means the label changed and 0x2 means a full rebind. setLabel stores the value, sets 0x1,
 * notifies observers and asks for a rebind. executeBindings takes and clears the flags, applies
 * the icons only for 0x2 and sets the text for either bit.
 */
package biz.i20.alridor.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.util.ViewStyles;

public class PartialContestTimeBindingImpl extends TextTripleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map, so all four views are found through their binding tags.
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;


    public PartialContestTimeBindingImpl(DataBindingComponent bindingComponent,
                             View root) {
        // Four slots: the LinearLayout in slot 0 and the three text views in 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PartialContestTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 becomes firstText, slot 3 secondText and
        // slot 1 thirdText.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Each bound view's tag is cleared once it has been mapped, and setRootTag then links this
        // binding to the root.
        this.firstText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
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
                // Assigns only 0x2, but executeBindings masks with 0x3, so the text is still
                // applied on a full rebind.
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
        // BR.text is the only accepted id; the value must be a String or the cast throws.
        if (BR.text == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabel(String Label) {
        // The value is stored before the flag is set, so any pass that sees 0x1 reads the new
        // label.
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's text property are told it changed, and a rebind is then
        // scheduled for the view update.
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under one lock, so a setLabel arriving mid-pass sets
            // a fresh 0x1 for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label is read once after the snapshot, so every view update in this pass uses the
        // same value.
        String label = mLabel;
        // Icons depend on no variable, so they are set only on a full rebind; for example, flags
        // 0x1 from setLabel give 0x1 & 0x2 = 0 and skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            TextView view = this.firstText;
            Drawable drawable = AppCompatResources.getDrawable(view.getContext(), DrawableIds.ic_event_date);
            // A resource id, resolved to an actual color per view through getColorFromResource.
            int text_dark_primary = ColorIds.text_dark_primary;
            // the adapter is reached through a null receiver of the companion type
            ViewStyles.ViewDecorator.setStartDrawableTint(view, drawable,
                    ViewDataBinding.getColorFromResource(this.firstText, text_dark_primary));
            TextView view2 = this.secondText;
            ViewStyles.ViewDecorator
                    .setStartDrawableTint(view2, AppCompatResources.getDrawable(view2.getContext(), DrawableIds.ic_event_time),
                    ViewDataBinding.getColorFromResource(this.secondText, text_dark_primary));
        }
        // Masks both bits: after setLabel, 0x1 & 0x3 = 0x1, and after invalidateAll, 0x2 & 0x3 =
        // 0x2, so the text is set in either case.
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter leaves the view alone when the new text equals the current text.
            TextViewBindingAdapter.setText(this.thirdText, label);
        }
    }
    /**
     * Declared last, but like any field initializer it runs before the constructor body, so all
     * bits are set before invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): invalidateAll
    flag mapping end*/

}

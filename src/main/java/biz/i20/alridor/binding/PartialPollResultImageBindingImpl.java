/*
 * Binds a poll result row to an ImageItem: the caption shows the result's title, and the image
 * card is shifted horizontally by the result's percent. setItem stores the item, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings takes a snapshot of the
 * bits and clears them, reads item.result with null checks, and applies the bias and the caption
 * when either bit is set. A zero percent, which includes a missing item or result, is raised to
 * 0.01f before it reaches the layout.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.poll.result.ImageItem;
import biz.i20.alridor.poll.result.ResultTextItem;
import biz.i20.alridor.util.ViewStyles;

public class PartialPollResultImageBindingImpl extends CardImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids fill slots 3 and 4; slots 0 to 2 are located by mapBindings without this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image_layout, 3);
        sViewsWithIds.put(ViewIds.image, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final CardView mImageLayout;

    public PartialPollResultImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PartialPollResultImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes in as the image view, slot 3 as a card and slot 1 as a text view. With zero
        // local fields, onFieldChange has nothing to watch.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImageLayout = (CardView) bindings[2];
        this.mImageLayout.setTag(null);
        this.captionText.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and the cast requires an ImageItem or null.
        if (BR.item == variableId) {
            setItem((ImageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ImageItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItem item = mItem;
        float percent = 0;
        java.lang.CharSequence title = null;
        boolean isPercentZero = false;

        // Either bit 1 (a new item) or bit 2 (a full refresh) triggers the read; with neither set,
        // nothing is recomputed or written.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.result
            ResultTextItem value = null;
            if (item != null) {
                // read item.result
                value = item.getResult();
            }
            if (value != null) {
                // read item.result.percent
                percent = value.getPercent();
                // read item.result.title
                title = value.getTitle();
            }
            // read item.result.getPercent() == 0.0f
            isPercentZero = (percent == 0.0f);
            // Bits 8 and 4 record the zero and non-zero branch in the local copy only; mDirtyFlags
            // is not touched here.
            if((dirtyFlags & 0x3L) != 0) {
                if(isPercentZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read item.result.getPercent() == 0.0f ? 0.01f : item.result.percent
            percent = isPercentZero ? 0.01f : percent;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewStyles.setHorizontalBias(this.mImageLayout, percent);
            this.captionText.setText(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

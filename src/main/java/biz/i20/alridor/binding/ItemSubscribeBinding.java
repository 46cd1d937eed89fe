/*
 * Binds a LinearLayout row in which a TextView and an ImageView act as buttons on a
 * NewsPhotoAttachView model. Two PositionClickListener objects are built with this binding as
 * callback and ids 1 and 2. onItemClick routes id 1 to startPick and id 2 to clearPhoto. The
 * listeners and the title's start-drawable tint are set in executeBindings only when the
 * full-rebind bit 0x2 is set, which invalidateAll does at construction. setItem stores the model
 * and sets 0x1.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;

public class ItemSubscribeBinding extends PartialNewsAttachBinding implements
        PositionClickListener.Callback {
    /**
     * Read by onItemClick at tap time; it is null until setItem runs, and a null model makes taps
     * do nothing.
     */
    @androidx.annotation.Nullable
    private biz.i20.alridor.news.attach.NewsPhotoAttachView mModel;

    private static final IncludedLayouts includes = null;

    /**
     * Slots 1 and 2 are filled from layout tags rather than ids; the id-mapped views take slots 3
     * to 5, so the array has 6.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.mode_attached, 3);
        viewsWithIds.put(ViewIds.image, 4);
        viewsWithIds.put(ViewIds.title, 5);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;

    public ItemSubscribeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ItemSubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.leftIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        // The listener with id 1 is later set on titleText and the one with id 2 on leftIcon;
        // onItemClick tells them apart by these ids.
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        biz.i20.alridor.news.attach.NewsPhotoAttachView model = mModel;

        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // Example: a tap on titleText arrives as sourceId 1 and calls startPick; a tap on leftIcon
        // arrives as 2 and calls clearPhoto. Other ids match no case and do nothing.
        if (modelJavaLangObjectNull) {
            switch(sourceId) {
                case (1): {
                    if (modelJavaLangObjectNull) {
                        model.startPick();
                    }
                    break;
                }
                case (2): {
                    if (modelJavaLangObjectNull) {
                        model.clearPhoto();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((biz.i20.alridor.news.attach.NewsPhotoAttachView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(biz.i20.alridor.news.attach.NewsPhotoAttachView Model) {
        this.mModel = Model;
        // Sets the model bit 0x1. executeBindings ignores it, since no view value depends on the
        // model and the click paths read mModel directly.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Runs only on a full rebind. After setItem alone the flags are 0x1, so this test fails,
        // and the listeners already in place keep working because they read mModel on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            // batch finished
            this.leftIcon.setOnClickListener(secondClickListener);
            this.titleText.setOnClickListener(firstClickListener);
            // Tints the ic_add_circled start drawable with the text_dark_primary color, resolved
            // from the title's own context.
            biz.i20.alridor.util.ViewStyles.ViewDecorator.setStartDrawableTint(this.titleText, androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), DrawableIds.ic_add_circled), getColorFromResource(titleText, ColorIds.text_dark_primary));
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}

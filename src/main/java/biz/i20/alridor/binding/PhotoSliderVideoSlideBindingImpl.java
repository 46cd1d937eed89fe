/*
 * Binds a video slide: a ConstraintLayout with views whose ids are preview, video, pg and
 * external_video_play, plus a tagged view in slot 1 that takes taps. One PositionClickListener
 * with id 1, built with this binding as callback, leads to onItemClick, which calls showNextSlide
 * on the VideoSlide model. setItem stores the model and sets bit 0x1. The click listener is
 * attached in executeBindings only on the full-rebind bit 0x2, which is set at construction.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.listeners.PositionClickListener;

public class PhotoSliderVideoSlideBindingImpl extends VideoPlayerBinding implements
        PositionClickListener.Callback {
    /**
     * Read once per tap; while it is null, taps are ignored.
     */
    @androidx.annotation.Nullable
    private biz.i20.alridor.photoslider.VideoSlide mModel;

    private static final IncludedLayouts includes = null;

    /**
     * Slot 1 is the tagged previewView, not the ImageView with id preview, which is slot 2; the
     * tap target is slot 1.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.preview, 2);
        viewsWithIds.put(ViewIds.video, 3);
        viewsWithIds.put(ViewIds.pg, 4);
        viewsWithIds.put(ViewIds.external_video_play, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View previewView;
    private final android.view.View.OnClickListener clickListener;

    public PhotoSliderVideoSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PhotoSliderVideoSlideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass's parameter order: 5, 4, 2, 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // A plain View held by this binding only to receive the click listener.
        this.previewView = (android.view.View) bindings[1];
        this.previewView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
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
        biz.i20.alridor.photoslider.VideoSlide model = mModel;

        boolean modelJavaLangObjectNull = false;
        // model != null
        modelJavaLangObjectNull = (model) != (null);
        // sourceId is not checked because only one listener, id 1, exists.
        if (modelJavaLangObjectNull) {
            model.showNextSlide();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setItem((biz.i20.alridor.photoslider.VideoSlide) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(biz.i20.alridor.photoslider.VideoSlide Item) {
        this.mModel = Item;
        synchronized(this) {
            // Model bit; executeBindings does not test it, because the model is read only inside
            // onItemClick.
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

        // True on the pass after construction or invalidateAll. After setItem alone the flags are
        // 0x1, and the listener set earlier stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // batch finished
            this.previewView.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}

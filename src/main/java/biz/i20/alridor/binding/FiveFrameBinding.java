/*
 * Abstract holder for a layout of five frames, one on each side and one in the center. It also has
 * a dirty flag whose setter is left for subclasses to implement.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FiveFrameBinding extends ViewDataBinding {

    public final FrameLayout bottomFrame;
    public final FrameLayout centerFrame;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final FrameLayout topFrame;
    /**
     * Protected so a subclass's setDirty can record the value. Nothing in this class reads it.
     */
    protected boolean dirty;

    /**
     * Frames arrive in the order left, top, center, right, bottom, and each is stored in the
     * matching field.
     */
    protected FiveFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftFrame, FrameLayout topFrame, FrameLayout centerFrame, FrameLayout rightFrame, FrameLayout bottomFrame) {
        super(bindingComponent, root, localFieldCount);
        this.leftFrame = leftFrame;
        this.topFrame = topFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.bottomFrame = bottomFrame;
    }

    public abstract void setDirty(boolean z);
}

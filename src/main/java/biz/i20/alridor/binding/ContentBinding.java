/*
 * Abstract base binding that holds a frame container and a linear content view, which subclasses
 * pass in after mapping their layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameContainer;
    public final LinearLayout linearContent;

    /**
     * Stores the two views as given; localFieldCount goes straight to the data binding base class.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout frameContainer
            , LinearLayout linearContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.linearContent = linearContent;
    }

}

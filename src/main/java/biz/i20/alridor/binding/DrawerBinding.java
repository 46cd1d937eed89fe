/*
 * Abstract data-binding holder for a custom drawer container and its two panels, exposed as final
 * fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.widget.observablescrollview.DrawerLayoutHorizontalSupport;

public abstract class DrawerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;
    @NonNull
    public final DrawerLayoutHorizontalSupport drawerLayout;
    @NonNull
    public final FrameLayout rightPanel;

    /**
     * The content field receives the leftPanel argument. drawerLayout and rightPanel keep the
     * arguments with their own names.
     */
    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout leftPanel, DrawerLayoutHorizontalSupport drawerLayout,
        FrameLayout rightPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = leftPanel;
        this.drawerLayout = drawerLayout;
        this.rightPanel = rightPanel;
    }

}

/*
 * Abstract binding base that exposes a layout's root ConstraintLayout, a FrameLayout content area
 * and a material BottomNavigationView as public final fields, each assigned once from the
 * constructor arguments.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BottomNavBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView tabs;

    /**
     * The navigation argument is stored as tabs, while container and content keep their names.
     */
    protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container, android.widget.FrameLayout content, com.google.android.material.bottomnavigation.BottomNavigationView navigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.content = content;
        this.tabs = navigation;
    }
}

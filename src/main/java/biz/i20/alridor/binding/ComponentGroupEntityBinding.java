/*
 * Declares the views a group entity screen binds: a content column, an options container, tabs, a
 * toolbar and a pager. Subclasses implement setModel, which fixes the model type.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent;

public abstract class ComponentGroupEntityBinding
extends ViewDataBinding {
    public final LinearLayout innerContent;
    public final FrameLayout optionsContainer;
    public final TabLayout tabs;
    public final Toolbar pinner;
    public final ViewPager pager;

    /**
     * The pager argument comes before the toolbar and tab layout, unlike the field order, so
     * callers must follow this parameter order.
     */
    protected ComponentGroupEntityBinding(Object object, View view, int n, LinearLayout linearLayout, FrameLayout frameLayout, ViewPager viewPager, Toolbar toolbar, TabLayout tabLayout) {
        super(object, view, n);
        this.innerContent = linearLayout;
        this.optionsContainer = frameLayout;
        this.pager = viewPager;
        this.pinner = toolbar;
        this.tabs = tabLayout;
    }

    public abstract void setModel(GroupEntityComponent model);
}

package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent;

/**
 * Base binding for a screen with a toolbar, a tab strip and a view pager, holding its views as
 * public fields for callers to configure directly.
 */
public abstract class TabbedPagerBinding2
extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final FrameLayout frameLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    protected TabbedPagerBinding2(Object object, View view, int n, LinearLayout linearLayout, FrameLayout frameLayout, ViewPager viewPager, Toolbar toolbar, TabLayout tabLayout) {
        super(object, view, n);
        this.contentLayout = linearLayout;
        this.frameLayout = frameLayout;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations receive the GroupEntityComponent that backs this screen.
     */
    public abstract void setModel(GroupEntityComponent model);
}

/*
 * Declares the views of a place entity screen: an inner content column, a pager and a tab layout.
 * setTabs, which takes a PlaceEntityFragment, is left to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ComponentPlaceEntityBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout innerContent;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * Arguments arrive app bar first, then the tab container, pager and tab layout.
     */
    protected ComponentPlaceEntityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.LinearLayout tabContainer
        , androidx.viewpager.widget.ViewPager pager
        , com.google.android.material.tabs.TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The tabContainer argument is exposed as innerContent; the appBar argument is not stored.
        this.innerContent = tabContainer;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    //setters
    public abstract void setTabs(@androidx.annotation.Nullable biz.i20.alridor.engine.component.view.screens.place.entity.PlaceEntityFragment Tabs);
}

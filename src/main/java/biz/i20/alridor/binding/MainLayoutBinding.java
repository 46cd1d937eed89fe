package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import biz.i20.alridor.app.ui.screen.main.MainScreenModel;
import biz.i20.alridor.ui.widget.TightTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract base for the main screen layout, bound to a MainScreenModel through setPage.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final View divider;
    @NonNull
    public final CheckBox favoriteCheckBox;
    @NonNull
    public final TightTextView tightText;
    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView tabTitle;
    @NonNull
    public final TabLayout tabs;

    /**
     * appBar, constraintLayout, barrier, contentContainerId and toolbarContainer are accepted here
     * but get no field, so they cannot be reached through the binding.
     */
    protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ImageView logoImage, ImageView avatarImage,
        ConstraintLayout constraintLayout, LinearLayout searchContainer, Barrier barrier,
        TextView titleText, ConstraintLayout contentLayout,
        ConstraintLayout contentContainerId, CheckBox selectCheckBox, View divider,
        CheckBox favoriteCheckBox, TightTextView tightText,
        LinearLayout toolbarContainer, LinearLayout actionBar, ViewPager pager, TextView tabTitle,
        TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.searchContainer = searchContainer;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.selectCheckBox = selectCheckBox;
        this.divider = divider;
        this.favoriteCheckBox = favoriteCheckBox;
        this.tightText = tightText;
        this.actionBar = actionBar;
        this.pager = pager;
        this.tabTitle = tabTitle;
        this.tabs = tabs;
    }

    /**
     * Page may be null; the subclass must cope with an empty model.
     */
    public abstract void setPage(@Nullable MainScreenModel Page);

}

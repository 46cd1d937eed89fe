/*
 * Abstract data-binding holder for a profile screen: two avatar images, name, company and
 * profession texts, two check boxes, a badge row, an inner content row and a ViewPager with its
 * TabLayout. The constructor takes eighteen views after the binding arguments and keeps thirteen
 * of them in public fields. A concrete subclass binds a page component through setPage.
 */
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

import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.ui.widget.TightTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class MainLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView avatarOld;
    @NonNull
    public final LinearLayout badges;
    @NonNull
    public final TextView company;
    @NonNull
    public final ConstraintLayout descriptionWrapper;
    @NonNull
    public final CheckBox expander;
    @NonNull
    public final View fading;
    @NonNull
    public final CheckBox favoriteBtn;
    @NonNull
    public final TightTextView fio;
    @NonNull
    public final LinearLayout innerContent;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView profession;
    @NonNull
    public final TabLayout tabs;

    /**
     * Fields take arguments by position, not by name. avatar holds logoImage and avatarOld holds
     * avatarImage. badges holds searchContainer, company holds titleText and descriptionWrapper
     * holds contentLayout. expander holds selectCheckBox, fading holds divider, favoriteBtn holds
     * favoriteCheckBox and fio holds tightText. innerContent holds actionBar and profession holds
     * tabTitle.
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
        this.avatar = logoImage;
        this.avatarOld = avatarImage;
        this.badges = searchContainer;
        this.company = titleText;
        this.descriptionWrapper = contentLayout;
        this.expander = selectCheckBox;
        this.fading = divider;
        this.favoriteBtn = favoriteCheckBox;
        this.fio = tightText;
        this.innerContent = actionBar;
        this.pager = pager;
        this.profession = tabTitle;
        this.tabs = tabs;
    }

    /**
     * Accepts null; this class declares no field for the page, so the concrete subclass holds it.
     */
    public abstract void setPage(@Nullable UserEntityComponent Page);

}

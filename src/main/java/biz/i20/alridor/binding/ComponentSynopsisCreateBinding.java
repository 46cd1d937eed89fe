/*
 * Abstract binding for the synopsis-creation control, holding the view model and every mapped view
 * as final fields. A concrete subclass maps the layout's views into an array and passes them here
 * in a fixed positional order. It then binds the model's observable fields to these views and
 * routes taps on the linear layout to the model. Because the parameters are positional, any change
 * in order here must be matched by the subclass's casts.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.CreateSynopsisViewModel;
import biz.i20.alridor.ui.widget.FireLikeView;

import com.airbnb.lottie.LottieAnimationView;

import tyrantgit.widget.HeartLayout;

/**
 * Base binding for the synopsis screen with its like animations: four Lottie views, two heart
 * layouts and two fire-like views, plus count, title and progress widgets.
 */
public abstract class ComponentSynopsisCreateBinding extends ViewDataBinding {

    // Variables
    protected CreateSynopsisViewModel mViewModel;
    public final LottieAnimationView activeAnimation;
    /**
     * Taps here reach the model's onClick in the subclass, and its visibility follows the model's
     * visible flag.
     */
    public final LinearLayout mLinearLayout;
    /**
     * Hidden on every full rebind.
     */
    public final View mDividerView;
    public final LottieAnimationView cooldownAnimation;
    public final LottieAnimationView disabledAnimation;
    public final HeartLayout heartLeft;
    public final HeartLayout heartRight;
    public final FireLikeView likeLeft;
    public final FireLikeView likeRight;
    public final LottieAnimationView pushedAnimation;
    public final ConstraintLayout mRootLayout;
    /**
     * Its text is the model's subtitle, but its visibility follows loading.
     */
    public final TextView mCountText;
    /**
     * Shown only while the model's state is REC.
     */
    public final ProgressBar mProgressBar;
    /**
     * Shows the model's likeCount, not a title string.
     */
    public final TextView mTitleText;
    /**
     * Shows the model's heartLabel.
     */
    public final TextView mSubtitleText;
    // Functions
    public abstract void setViewModel(CreateSynopsisViewModel ViewModel);

    /**
     * The two guidelines are passed only to match the layout's view order and are not stored as
     * fields.
     */
    protected ComponentSynopsisCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView mLottieFirst
        , LinearLayout mLinearLayout
        , View mDividerView
        , LottieAnimationView mLottieSecond
        , LottieAnimationView mLottieThird
        , Guideline mGuidelineFirst
        , HeartLayout mHeartLayoutFirst
        , HeartLayout mHeartLayoutSecond
        , FireLikeView mFireLikeFirst
        , FireLikeView mFireLikeSecond
        , Guideline mGuidelineSecond
        , LottieAnimationView mLottieFourth
        , ConstraintLayout mRootLayout
        , TextView mCountText
        , ProgressBar mProgressBar
        , TextView mTitleText
        , TextView mSubtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The four Lottie parameters map in order to active, cooldown, disabled and pushed, and
        // the guideline parameters between them are skipped.
        this.activeAnimation = mLottieFirst;
        this.mLinearLayout = mLinearLayout;
        this.mDividerView = mDividerView;
        this.cooldownAnimation = mLottieSecond;
        this.disabledAnimation = mLottieThird;
        this.heartLeft = mHeartLayoutFirst;
        this.heartRight = mHeartLayoutSecond;
        this.likeLeft = mFireLikeFirst;
        this.likeRight = mFireLikeSecond;
        this.pushedAnimation = mLottieFourth;
        this.mRootLayout = mRootLayout;
        this.mCountText = mCountText;
        this.mProgressBar = mProgressBar;
        this.mTitleText = mTitleText;
        this.mSubtitleText = mSubtitleText;
    }

}

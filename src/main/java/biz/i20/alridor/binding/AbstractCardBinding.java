/*
 * Base for a card layout binding. It exposes ten of the card's views as public final fields and
 * two protected slots that subclasses fill through the abstract setters. A subclass passes in the
 * views it finds in the layout and implements setViewModel and setClickListener so that these
 * store into mModel and mClickListener. Its binding step then reads those slots to update the
 * views.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout relativeContainer;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView exhibitInfo;
    @NonNull
    public final android.widget.CheckBox favoriteBtn;
    @NonNull
    public final android.widget.CheckBox favoriteBtnDummy;
    @NonNull
    public final android.widget.TextView exhibitName;
    @NonNull
    public final android.widget.ImageButton goToIndoorIcon;
    @NonNull
    public final android.widget.FrameLayout goToIndoorLayout;
    @NonNull
    public final android.widget.Button goToIndoorText;
    @NonNull
    public final android.widget.Button goToSite;
    // variables
    protected biz.i20.alridor.slider.base.ExhibitSliderItem mModel;
    // listeners
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The first LinearLayout argument is not kept. The ten views that follow it are stored in the
     * fields below.
     */
    protected AbstractCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.LinearLayout zalveroComponentItemCardView
        , @NonNull android.widget.RelativeLayout zalveroCard
        , @NonNull android.widget.ImageView zalveroCardIcon
        , @NonNull android.widget.TextView zalveroCardTitle
        , @NonNull android.widget.TextView zalveroCardSubtitle
        , @NonNull android.widget.CheckBox zalveroCardSwitchBox
        , @NonNull android.widget.CheckBox zalveroCardSwitchBox0
        , @NonNull android.widget.ImageButton globalPreviewClose
        , @NonNull android.widget.FrameLayout flow
        , @NonNull android.widget.Button prevClickableButton
        , @NonNull android.widget.Button prevClickableButtonBack
        ) {
        super(bindingComponent, root, localFieldCount);
        // The mapping is by argument, not by declaration order. exhibitName comes from
        // zalveroCardTitle and exhibitInfo from zalveroCardSubtitle. favoriteBtn and
        // favoriteBtnDummy are the first and second CheckBox. goToIndoorText and goToSite are the
        // first and second Button.
        this.relativeContainer = zalveroCard;
        this.icon = zalveroCardIcon;
        this.exhibitInfo = zalveroCardSubtitle;
        this.favoriteBtn = zalveroCardSwitchBox;
        this.favoriteBtnDummy = zalveroCardSwitchBox0;
        this.exhibitName = zalveroCardTitle;
        this.goToIndoorIcon = globalPreviewClose;
        this.goToIndoorLayout = flow;
        this.goToIndoorText = prevClickableButton;
        this.goToSite = prevClickableButtonBack;
    }
    /**
     * Each subclass decides how the item reaches mModel and when the card rebinds. A null item is
     * allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable biz.i20.alridor.slider.base.ExhibitSliderItem Model);

    /**
     * Passing null is allowed. The subclass decides what a null listener means for the card's
     * views.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}

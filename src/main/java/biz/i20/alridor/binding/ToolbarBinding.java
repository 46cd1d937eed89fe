/*
 * Abstract binding base for a header layout with a TopCropImageView cover, a title, a back button,
 * content and footer LinearLayouts and a Toolbar. Subclasses pass the located views to the
 * constructor in that parameter order and implement setHeader, which receives a TopBarComponent.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.ui.widget.TopCropImageView;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final TopCropImageView coverImage;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final ImageView backButton;
    public final LinearLayout footerLayout;
    public final Toolbar toolbar;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TopCropImageView coverImage
        , TextView titleText
        , ConstraintLayout launcherContainer
        , LinearLayout contentLayout
        , ImageView backButton
        , LinearLayout footerLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses implement this to accept the layout's header variable; this base declares no
     * field to hold it.
     */
    public abstract void setHeader(TopBarComponent Header);
}

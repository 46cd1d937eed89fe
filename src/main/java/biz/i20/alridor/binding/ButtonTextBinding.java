/*
 * Holds the views of a layout bound to an InstanceItem: a button, an included DualViewBinding, an
 * image and four text views, all exposed as final fields for callers and subclasses. Subclasses
 * implement setViewModel to push the item into these views.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import biz.i20.alridor.eventlist.InstanceItem;

public abstract class ButtonTextBinding extends ViewDataBinding {

    // Variables
    protected InstanceItem mViewModel;
    public final MaterialButton acceptBtn;
    public final DualViewBinding dateWrapper;
    public final TextView description;
    public final ImageView image;
    public final TextView labelLocation;
    public final TextView location;
    public final TextView title;
    // Functions
    public abstract void setViewModel(InstanceItem ViewModel);

    /**
     * Views are matched by position, not by parameter name: description receives the third view,
     * labelLocation the fifth and title the ninth. The three stub views and the NestedScrollView
     * are accepted but not kept.
     */
    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        , DualViewBinding mInclude
        , TextView mTitleText
        , ImageView mIconImage
        , TextView mSubtitleText
        , TextView mCaptionText
        , View _internalStub0
        , NestedScrollView _internalStub1
        , TextView mFooterText
        , View _internalStub2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptBtn = button;
        this.dateWrapper = mInclude;
        this.description = mTitleText;
        this.image = mIconImage;
        this.labelLocation = mSubtitleText;
        this.location = mCaptionText;
        this.title = mFooterText;
    }

}

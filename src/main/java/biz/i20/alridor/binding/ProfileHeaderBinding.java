/*
 * Abstract holder for a profile header with an avatar, name, date, place and several text rows,
 * bound to a profile screen view model through a setter that subclasses implement.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.ProfileScreen;
import biz.i20.alridor.ui.widget.TopCropImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final TextView optionGuide;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView placeText;
    public final TextView userName;
    public final TextView optionAccesses;
    protected ProfileScreen viewModel;

    /**
     * Several parameters are stored under other names: subtitleText becomes optionAccesses,
     * countText becomes optionGuide, and statusText becomes userName. cover and statusGuideline
     * are not stored, so callers reach them only through the view tree.
     */
    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatar, TopCropImageView cover, TextView nameText, TextView subtitleText, TextView dateText, TextView placeText, TextView countText, Space statusGuideline, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.optionAccesses = subtitleText;
        this.dateText = dateText;
        this.placeText = placeText;
        this.optionGuide = countText;
        this.userName = statusText;
    }

    public abstract void setViewModel(ProfileScreen profileScreen);
}

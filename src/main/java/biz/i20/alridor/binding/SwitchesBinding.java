/*
 * Abstract binding base for a settings screen with three SwitchCompat toggles, four TextViews and
 * a ConstraintLayout. Subclasses pass the located views in and implement setViewModel to take a
 * SettingsPresenter. Every argument is stored in the field of the same name except the fifth,
 * buttonText, which becomes guideBtn.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.settings.language.SettingsPresenter;

public abstract class SwitchesBinding extends ViewDataBinding {
    public final SwitchCompat switchPublicity;
    public final SwitchCompat switchNotify;
    public final SwitchCompat switchOther;
    public final TextView titleText;
    public final ConstraintLayout container;
    public final TextView descriptionText;
    public final TextView footerText;
    public final TextView guideBtn;
    /**
     * Not assigned here; a subclass's setViewModel can keep the presenter in this field.
     */
    protected SettingsPresenter mViewModel;

    protected SwitchesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchPublicity
        , SwitchCompat switchNotify
        , SwitchCompat switchOther
        , TextView titleText
        , TextView buttonText
        , ConstraintLayout container
        , TextView descriptionText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchPublicity = switchPublicity;
        this.switchNotify = switchNotify;
        this.switchOther = switchOther;
        this.titleText = titleText;
        this.container = container;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        // Assigned last although passed fifth; swapping constructor arguments would point guideBtn
        // at a different TextView.
        this.guideBtn = buttonText;
    }

    public abstract void setViewModel(SettingsPresenter ViewModel);
}

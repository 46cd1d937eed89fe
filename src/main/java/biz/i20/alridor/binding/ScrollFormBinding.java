package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for a scrolling form with a title, a description, an agree checkbox, a submit button and
 * three frame slots. The toolbar is a nested binding, not a plain view.
 */
public abstract class ScrollFormBinding extends ViewDataBinding {
    @NonNull
    public final ImageCardBinding includedToolbar;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextView titleText;
    protected biz.i20.alridor.app.ui.component.form.FormComponent mViewModel;

    /**
     * Views must be passed in this parameter order, which differs from the field order. A swapped
     * argument of the same type, such as two FrameLayouts, compiles but binds the wrong view.
     */
    protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageCardBinding includedToolbar, CheckBox agreeCheckBox, TextView descriptionText, TextView titleText, FrameLayout bottomFrame, FrameLayout leftFrame, NestedScrollView scrollView, MaterialButton submitButton, FrameLayout rightFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.agreeCheckBox = agreeCheckBox;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.bottomFrame = bottomFrame;
        this.leftFrame = leftFrame;
        this.submitButton = submitButton;
        this.rightFrame = rightFrame;
    }

    /**
     * Nullable form component; the subclass defines what binding null does.
     */
    public abstract void setViewModel(@Nullable biz.i20.alridor.app.ui.component.form.FormComponent viewModel);
}

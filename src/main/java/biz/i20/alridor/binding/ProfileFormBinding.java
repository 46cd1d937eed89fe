/*
 * Abstract data-binding base for an editing form with save and cancel buttons, a title input, an
 * editBlocker text view and three nested option bindings for addressee, channel and date. A
 * PushWorkshopView model given to setModel drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import biz.i20.alridor.push.workshop.PushWorkshopView;

public abstract class ProfileFormBinding
extends ViewDataBinding {
    public final Button save;
    public final TextInputEditText title;
    public final FormFieldBinding optionChannel;
    public final ImageTextsBinding optionAddressee;
    public final TextView editBlocker;
    protected PushWorkshopView model;
    public final Button cancel;
    public final SwitchRowBinding optionDate;

    /**
     * Of the fourteen arguments after n, only seven are stored, and the first text view becomes
     * editBlocker. The ConstraintLayout, FrameLayout, second and third text views, LinearLayout,
     * NestedScrollView and TextInputLayout are accepted but dropped.
     */
    protected ProfileFormBinding(Object object, View view, int n, ConstraintLayout constraintLayout, Button save, FrameLayout frameLayout, TextView textView, TextView textView2, LinearLayout linearLayout, ImageTextsBinding imageTextsBinding, FormFieldBinding formFieldBinding, SwitchRowBinding switchRowBinding, TextView textView3, Button button2, NestedScrollView nestedScrollView, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        super(object, view, n);
        this.save = save;
        this.editBlocker = textView;
        this.optionAddressee = imageTextsBinding;
        this.optionChannel = formFieldBinding;
        this.optionDate = switchRowBinding;
        this.cancel = button2;
        this.title = textInputEditText;
    }

    public abstract void setModel(PushWorkshopView model);
}

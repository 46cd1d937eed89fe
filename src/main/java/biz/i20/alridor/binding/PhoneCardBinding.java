/*
 * Abstract data-binding base for a phone authentication card. A MaterialCardView nests a
 * PhoneInputBinding and a ComponentAuthPhoneSms2Binding, alongside a contactAdmin text view. A
 * PhoneAuthFragment model drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment;

public abstract class PhoneCardBinding
extends ViewDataBinding {
    public final MaterialCardView card;
    protected PhoneAuthFragment model;
    public final PhoneInputBinding phoneInput;
    public final ComponentAuthPhoneSms2Binding phoneVerify;
    public final TextView contactAdmin;

    /**
     * Only the first text view is kept, as contactAdmin; the second and third text views are
     * accepted but not stored.
     */
    protected PhoneCardBinding(Object object, View view, int n, TextView textView, MaterialCardView materialCardView, PhoneInputBinding phoneInputBinding, ComponentAuthPhoneSms2Binding phoneInputBinding3, TextView textView2, TextView textView3) {
        super(object, view, n);
        this.contactAdmin = textView;
        this.card = materialCardView;
        this.phoneInput = phoneInputBinding;
        this.phoneVerify = phoneInputBinding3;
    }

    public abstract void setModel(PhoneAuthFragment model);
}

/*
 * Base binding for a phone-number auth screen. It exposes the send and resend buttons and the
 * phone input, and leaves storing the verified flag and the phone auth fragment to subclasses
 * through the abstract setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ComponentAuthPhoneSms2Binding extends ViewDataBinding  {
    protected boolean verified;

    public final MaterialButton sendButton;

    public final MaterialButton resendButton;

    public final EditText phoneInput;

    protected biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment phone;

    /**
     * btn1 becomes sendButton and btn2 becomes resendButton, so callers must pass them in that
     * order.
     */
    protected ComponentAuthPhoneSms2Binding(Object bindingComponent, View root, int localFieldCount,
                                 MaterialButton btn1,
                                 MaterialButton btn2,
                                 EditText phoneInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = btn1;
        this.resendButton = btn2;
        this.phoneInput = phoneInput;
    }

    public abstract void setVerified(boolean verified);

    public abstract void setPhone(biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment phoneAuthFragment);
}

/*
 * Binds a code-entry screen to a PhoneAuthFragment and a verified flag. The fragment's code-valid
 * flag enables the send button, its masked phone and timer text are formatted into the title, its
 * timer seconds enable the resend button only at zero, and verified controls the root layout's
 * visibility. Four observables are tracked under local field ids 0 to 3, and setPhone, setVerified
 * and invalidateAll each set their own bit. executeBindings takes and clears these bits and
 * recomputes only the views whose masks they hit. User input flows the other way: three click
 * listeners and one text watcher, told apart by position numbers, forward to the fragment or its
 * presenter when they are present.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.talretix.fire_android.CompoundDrawableTinter;
import biz.i20.alridor.listeners.PositionClickListener;
import biz.i20.alridor.listeners.PositionTextWatcher;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthFragment;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.PhoneAuthPresenter;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;

public class PhoneCodeBinding
        extends ComponentAuthPhoneSms2Binding
        implements
        PositionClickListener.Callback,
        PositionTextWatcher.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    // listeners
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener resendClickListener;
    @Nullable
    private final View.OnClickListener sendClickListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged textWatcher;

    // bitset of pending changes; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public PhoneCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 title text, 2 code input, 3 send button, 4 resend button, 5
        // subtitle text. VIEWS_WITH_IDS is null, so none of them is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private PhoneCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                             @Nullable Object[] bindings) {

        // Four local field ids: 0 code-valid, 1 masked phone, 2 timer seconds, 3 timer text,
        // matching the updateRegistration calls below.
        super(bindingComponent, root, 4
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[4]
                , (EditText) bindings[2]
        );
        this.sendButton.setTag(null);
        this.resendButton.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Position numbers are what onItemClick switches on: 2 calls the presenter's login, 3
        // onResendClick, 4 reset. Only the number decides the action, not the field name.
        this.backClickListener = new PositionClickListener(this, 2);
        // Position 1 is given to the only text watcher, so onPositionTextChanged does not look at
        // it.
        this.textWatcher = new PositionTextWatcher(this, 1);
        this.sendClickListener = new PositionClickListener(this, 3);
        this.resendClickListener = new PositionClickListener(this, 4);

        invalidateAll();
    }

    private boolean onChangeCodeText(@Nullable ObservableString observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Field id 1 holds the masked phone observable, so bit 0x2 recomputes the
                // formatted title.
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(@Nullable ObservableBoolean observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Field id 0 is the code-valid observable, so bit 0x1 re-reads it and updates only
                // the send button's enabled state.
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSentTo(@Nullable ObservableString observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Field id 3 holds the timer text, which also feeds the title. Both title bits
                // fall in the 0x5a mask.
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCodeLength(@Nullable ObservableInt observable, int index) {
        if (index == BR._all) {
            synchronized (this) {
                // Field id 2 holds the timer seconds, and bit 0x4 re-evaluates whether the
                // countdown has reached zero.
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((ObservableBoolean) object, index);
            case 1:
                return onChangeCodeText((ObservableString) object, index);
            case 2:
                return onChangeCodeLength((ObservableInt) object, index);
            case 3:
                return onChangeSentTo((ObservableString) object, index);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // phone != null
        boolean phoneJavaLangObjectNull = false;
        // phone
        PhoneAuthFragment phone2 = phone;
        // phone.presenter
        PhoneAuthPresenter phonePresenter = null;
        // phone.presenter != null
        boolean phonePresenterJavaLangObjectNull = false;


        // Each case checks the fragment and then its presenter for null. If either is missing, the
        // click is ignored.
        switch (position) {
            case 2: {

                phoneJavaLangObjectNull = (phone2) != (null);
                if (phoneJavaLangObjectNull) {



                    phonePresenter = (phone2.getPresenter());


                    phonePresenterJavaLangObjectNull = (phonePresenter) != (null);
                }
                if (phonePresenterJavaLangObjectNull) {





                    phonePresenter.login();
                }
                break;
            }
            case 3: {
                // phone != null
                boolean phoneJavaLangObjectNull1 = false;
                // phone
                PhoneAuthFragment phone1 = phone;
                // phone.presenter
                PhoneAuthPresenter phonePresenter1 = null;
                // phone.presenter != null
                boolean phonePresenterJavaLangObjectNull1 = false;

                phoneJavaLangObjectNull1 = (phone1) != (null);
                if (phoneJavaLangObjectNull1) {

                    phonePresenter1 = (phone1.getPresenter());
                    phonePresenterJavaLangObjectNull1 = (phonePresenter1) != (null);
                }
                if (phonePresenterJavaLangObjectNull1) {
                    phonePresenter1.onResendClick();
                }
                break;
            }
            case 4: {
                // phone != null
                boolean phoneJavaLangObjectNull1 = false;
                // phone
                PhoneAuthFragment phone1 = phone;
                // phone.getPresenter()
                PhoneAuthPresenter phoneGetPresenter1 = null;
                // phone.getPresenter() != null
                boolean phoneGetPresenterJavaLangObjectNull1 = false;

                phoneJavaLangObjectNull1 = (phone1) != (null);
                if (phoneJavaLangObjectNull1) {


                    phoneGetPresenter1 = phone1.getPresenter();
                    phoneGetPresenterJavaLangObjectNull1 = (phoneGetPresenter1) != (null);
                }
                if (phoneGetPresenterJavaLangObjectNull1) {



                    phoneGetPresenter1.reset();
                }
                break;
            }
        }
    }

    @Override
    public final void onPositionTextChanged(int position
            , CharSequence tmp
            , int start
            , int before
            , int count) {
        // localize variables for thread safety
        // phone != null
        boolean phoneJavaLangObjectNull = false;
        // phone
        PhoneAuthFragment phone1 = phone;


        phoneJavaLangObjectNull = (phone1) != (null);
        if (phoneJavaLangObjectNull) {


            // The full current text is forwarded on every change; start, before and count are not
            // used.
            phone1.onCodeChanged(tmp);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setPhone((PhoneAuthFragment) variable);
        } else if (BR.verified == variableId) {
            // The value is unboxed to boolean, so this variable must be a non-null Boolean.
            setVerified((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVerified(boolean Verified) {
        this.verified = Verified;
        synchronized (this) {
            // Bit 0x20 is only in the 0x60 mask, so toggling verified changes the root visibility
            // and skips all observable reads.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.verified);
        super.requestRebind();
    }

    @Override
    public void setPhone(@Nullable PhoneAuthFragment Phone) {
        this.phone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // codeValid.get()
        boolean codeValidGet = false;
        // codeValid
        androidx.databinding.ObservableBoolean codeValid = null;
        // phone
        PhoneAuthFragment phone = this.phone;
        // maskedPhoneField
        ObservableString maskedPhoneField = null;
        // timerText
        ObservableString timerText = null;


        // timerSeconds.get()
        int timerSecondsGet = 0;
        // verified
        boolean verified = this.verified;
        // timerSeconds
        ObservableInt timerSeconds = null;
        // timerSeconds.get() == 0
        boolean timerSecondsGetEq = false;

        String statusText = null;
        String timerTextGet = null;
        String maskedPhoneFieldGet = null;

        // 0x5f is every bit except 0x20. The observable reads are needed only when the phone, one
        // of its observables, or everything has changed.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                if (phone != null) {
                    // read codeValid
                    codeValid = phone.getCodeValid();
                }
                updateRegistration(0, codeValid);


                if (codeValid != null) {
                    // read codeValid.get()
                    codeValidGet = codeValid.get();
                }
            }
            if ((dirtyFlags & 0x5aL) != 0) {

                if (phone != null) {
                    // read maskedPhoneField
                    maskedPhoneField = phone.getMaskedPhoneField();
                    // read timerText
                    timerText = phone.getTimerText();
                }
                // Both observables are registered together because they are always read together.
                // A change in either (bit 0x2 or 0x8) re-reads both, so the formatted title gets
                // current values.
                updateRegistration(1, maskedPhoneField);
                updateRegistration(3, timerText);


                if (maskedPhoneField != null) {
                    // read maskedPhoneField.get()
                    maskedPhoneFieldGet = maskedPhoneField.get();
                }
                if (timerText != null) {
                    // read timerText.get()
                    timerTextGet = timerText.get();
                }


                android.content.res.Resources titleViewAndroidResources = titleView.getResources();


                // When the phone or either observable is missing, null is passed in its place.
                statusText = titleViewAndroidResources.getString(R.string.component_auth_ng_gazprom_status_code_sent_to, maskedPhoneFieldGet, timerTextGet);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (phone != null) {
                    // read timerSeconds
                    timerSeconds = phone.getTimerSeconds();
                }
                updateRegistration(2, timerSeconds);


                if (timerSeconds != null) {
                    // read timerSeconds.get()
                    timerSecondsGet = timerSeconds.get();
                }


                // read timerSeconds.get() == 0
                timerSecondsGetEq = (timerSecondsGet) == (0);
            }
        }

        if ((dirtyFlags & 0x51L) != 0) {

            this.sendButton.setEnabled(codeValidGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners and the text watcher are attached only on a full rebind (0x40), and they
            // read the current phone at event time, so a new phone needs no reattachment. By
            // position, the send button gets 2, the resend button 3 and the subtitle 4.
            this.sendButton.setOnClickListener(backClickListener);
            this.resendButton.setOnClickListener(sendClickListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) textWatcher, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            this.subtitleView.setOnClickListener(resendClickListener);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.resendButton.setEnabled(timerSecondsGetEq);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // verified alone decides this. The 0x40 bit in the mask also applies it on a full
            // rebind.
            CompoundDrawableTinter.setVisibleOrGone(this.rootLayout, verified);
        }
        if ((dirtyFlags & 0x5aL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, statusText);
        }
    }
}

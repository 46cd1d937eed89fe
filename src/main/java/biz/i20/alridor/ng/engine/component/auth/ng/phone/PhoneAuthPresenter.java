/*
 * Presenter for the phone login screen: it turns PhoneAuthFlow streams into view calls and user
 * actions into flow requests. start subscribes to the state, progress and error streams on the
 * main thread, and ties each subscription to this presenter. The step field mirrors the screen
 * mode, so the view is only told when the mode really changes. sendSms and login read maskedPhone
 * and code, so setMaskedPhone and setCode must be called before the matching action.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.tracking.TrackingKt;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthFlow;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.fire_android.base.ViewPresenter;
import java.util.Objects;
import timber.log.Timber;

public final class PhoneAuthPresenter extends ViewPresenter<PhoneAuthFragment> {

  private final PhoneAuthFlow phoneAuth;

  public PhoneAuthPresenter(PhoneAuthFragment vs, PhoneAuthFlow phoneAuth) {
    super(vs, vs);
    this.phoneAuth = phoneAuth;
    this.maskedPhone = "";
    this.code = "";
    // Starting at INPUT_PHONE means a first INPUT_PHONE state from the flow does not call setMode.
    this.step = AuthMode.INPUT_PHONE;
  }

  /**
   * The number as given by setMaskedPhone; it is passed unchanged to sendCode and to
   * sendCodeByEmail.
   */
  private String maskedPhone;

  public final void setMaskedPhone(String maskedPhone) {
    this.maskedPhone = maskedPhone;
  }

  /**
   * The last value given to setCode; login sends it to verifyCode.
   */
  private String code;

  private void listenForErrors() {
    Disposable disposable =
        phoneAuth
            .errorState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Consumer<PhoneAuthFlow.ErrorState>() {
                  @Override
                  public final void accept(PhoneAuthFlow.ErrorState errorState) {
                    // Only Error states reach the view; any other ErrorState is ignored.
                    if (errorState instanceof PhoneAuthFlow.ErrorState.Error) {
                      getViewState().handleError(((PhoneAuthFlow.ErrorState.Error) errorState).getError());
                    }
                  }
                });
    TrackingKt.track(disposable, this);
  }

  private void observeAuthEvents() {
    Disposable disposable =
        phoneAuth
            .progressState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                (progressState) -> {
                  // Gone hides the progress bar and Visible shows it; any other progress value
                  // changes nothing.
                  if (Objects.equals(progressState, PhoneAuthFlow.ProgressState.Gone.INSTANCE)) {
                    ViewHelper.Companion.hideProgressBar();
                  } else if (Objects.equals(
                      progressState, PhoneAuthFlow.ProgressState.Visible.INSTANCE)) {
                    ViewHelper.Companion.showActivityProgressBar();
                  }
                });
    TrackingKt.track(disposable, this);
  }

  private void observeStates() {
    // Tracked against this presenter like the other two, so its lifetime is tied to it.
    Disposable disposable =
    phoneAuth
        .currentState()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Consumer<PhoneAuthFlow.PhoneAuthState>() {
              @Override
              public final void accept(PhoneAuthFlow.PhoneAuthState phoneAuthState) {
                if (phoneAuthState instanceof PhoneAuthFlow.PhoneAuthState.InputPhone) {
                  setStep(AuthMode.INPUT_PHONE);
                } else if (phoneAuthState instanceof PhoneAuthFlow.PhoneAuthState.WaitingCode) {
                  // Each WaitingCode emission refreshes the phone and timer, even when the step is
                  // already ENTER_CODE and setMode is skipped.
                  setStep(AuthMode.ENTER_CODE);
                  PhoneAuthFragment view = getViewState();
                  PhoneAuthFlow.PhoneAuthState.WaitingCode waitingCode = (PhoneAuthFlow.PhoneAuthState.WaitingCode) phoneAuthState;
                  view.showMaskedPhone(waitingCode.getPhone());
                  getViewState().showTimer(waitingCode.getTimeRemaining());
                } else if (phoneAuthState instanceof PhoneAuthFlow.PhoneAuthState.CodeExpired) {
                  // An expired code keeps the code screen but sets the timer to zero.
                  setStep(AuthMode.ENTER_CODE);
                  getViewState().showTimer(0L);
                }
              }
            });
    TrackingKt.track(disposable, this);
  }

  private AuthMode step;

  private void setStep(AuthMode step) {
    // For example, with step ENTER_CODE, setStep(ENTER_CODE) makes no view call; the field is
    // assigned in every case.
    if (this.step != step) {
      getViewState().setMode(step);
    }
    this.step = step;
  }

  public final void reset() {
    // The flow is reset first, and only then is the view moved back to phone input.
    phoneAuth.reset();
    setStep(AuthMode.INPUT_PHONE);
  }

  public final void setCode(String code) {
    this.code = code;
  }

  public final void onResendClick() {
    sendSms();
  }

  private void sendSms() {
    Disposable disposable =
        phoneAuth
            .sendCode(maskedPhone)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally((() -> ViewHelper.Companion.hideProgressBar()))
            .subscribe((() -> setStep(AuthMode.ENTER_CODE)), error -> Timber.e(error));
    // Keyed so that a new request replaces the previous one.
    TrackingKt.trackReplace(disposable, "sendSms", this);
  }

  public final void onSendClick() {
    sendSms();
  }

  public final void login() {
    Disposable disposable =
        phoneAuth
            .verifyCode(code)
            .subscribe((() -> {
              getViewState().openSettings();
              getViewState().notifyResend();
            }), error -> Timber.e(error));
    TrackingKt.trackReplace(disposable, "login", this);
  }

  public boolean onBackPressed() {
    AuthMode currentStep = this.step;
    boolean handled = true;
    // Back is consumed only on the code screen, where it returns to phone input locally without
    // calling phoneAuth.reset(); on any other step it returns false.
    switch (currentStep) {
      case ENTER_CODE:
        setStep(AuthMode.INPUT_PHONE);
        break;
      default:
        handled = false;
    }
    return handled;
  }

  public final void showMaskedPhone() {
    // Hands the stored number to the view's sendCodeByEmail.
    getViewState().sendCodeByEmail(maskedPhone);
  }

  public final void start() {
    // Nothing from the flow reaches the view until these three subscriptions exist.
    observeStates();
    observeAuthEvents();
    listenForErrors();
  }
}

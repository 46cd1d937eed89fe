/*
 * Drives a phone sign-in screen: codes are sent and verified through the service, while progress,
 * errors and the current step are published through three BehaviorSubjects that start at Gone,
 * NoErrors and InputPhone. After a successful send, the phone and the send time are saved in
 * storage. From them a per-second countdown, including one resumed by a new instance, works out
 * the time left before another send. startTimer emits WaitingCode on each tick and CodeExpired at
 * the end; timerDisposable holds that countdown so sendCode can replace it and reset can stop it.
 * Progress is shown as soon as a send or verify is called, but it is hidden, and failures are
 * reported, only through operators on the returned Completable.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.error.PhoneIsEmptyError;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.error.VerificationCodeIsEmptyError;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Default [PhoneAuthFlow] that sends and verifies codes through a [PhoneAuthService], keeps the
 * last phone and send time in a [PhoneAuthStorage] and counts down the time left before a new
 * code may be sent.
 */
public final class PhoneAuthFlowImpl<T> implements PhoneAuthFlow {

    /**
     * Sends and verifies codes, and gives the resend timeout used both by the expiry check and by
     * a fresh countdown.
     */
    private final PhoneAuthService<T> phoneAuthService;

    /**
     * Holds the phone shown in each WaitingCode and the time of the last successful send.
     */
    private final PhoneAuthStorage phoneAuthStorage;

    /**
     * Only now() is used; its readings are subtracted from the stored send time and compared with
     * resendTimeout, so all three must share a unit.
     */
    private final Initializer timeSource;

    private final BehaviorSubject<ProgressState> progressState;

    private final BehaviorSubject<ErrorState> errorState;

    private final BehaviorSubject<PhoneAuthState> currentState;

    /**
     * Stays null until the first countdown starts; sendCode replaces it and reset disposes it, and
     * the nested classes reach it through the static accessors.
     */
    private Disposable timerDisposable;


    public PhoneAuthFlowImpl(
            PhoneAuthService<T> phoneAuthService,
            PhoneAuthStorage phoneAuthStorage,
            Initializer timeSource
    ) {
        Intrinsics.checkNotNullParameter(phoneAuthService, "phoneAuthService");
        Intrinsics.checkNotNullParameter(phoneAuthStorage, "phoneAuthStorage");
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        this.phoneAuthService = phoneAuthService;
        this.phoneAuthStorage = phoneAuthStorage;
        this.timeSource = timeSource;
        BehaviorSubject<ProgressState> progressSubject = BehaviorSubject.createDefault(ProgressState.Gone.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(progressSubject, "BehaviorSubject.createDe…eAuth.ProgressState.Gone)");
        this.progressState = progressSubject;
        BehaviorSubject<ErrorState> errorSubject = BehaviorSubject.createDefault(ErrorState.NoErrors.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(errorSubject, "BehaviorSubject.createDe…Auth.ErrorState.NoErrors)");
        this.errorState = errorSubject;
        BehaviorSubject<PhoneAuthState> stateSubject = BehaviorSubject.createDefault(PhoneAuthState.InputPhone.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(stateSubject, "BehaviorSubject.createDe…honeAuthState.InputPhone)");
        this.currentState = stateSubject;

        // Resumes a countdown for a send already recorded in storage, so currentState moves from
        // InputPhone to WaitingCode with the time left.
        if (!isCodeExpired()) {
            this.timerDisposable = startTimer(remainingTime());
        }
    }

    // Static accessors used by the inner classes.
    public static final PhoneAuthService getPhoneAuthService(PhoneAuthFlowImpl flow) {
        return flow.phoneAuthService;
    }

    public static final PhoneAuthStorage getPhoneAuthStorage(PhoneAuthFlowImpl flow) {
        return flow.phoneAuthStorage;
    }

    public static final Initializer getTimeSource(PhoneAuthFlowImpl flow) {
        return flow.timeSource;
    }

    public static final Disposable getTimerDisposable(PhoneAuthFlowImpl flow) {
        return flow.timerDisposable;
    }

    public static final void setTimerDisposable(PhoneAuthFlowImpl flow, Disposable timerDisposable) {
        flow.timerDisposable = timerDisposable;
    }

    /**
     * The stored time is subtracted from now, so exactTimeRemaining actually holds the elapsed
     * time. Example: timeout 120, sent at 1000, now 1030 gives 120 - 30 = 90; now 1200 gives -80,
     * which is clamped to 0. A stored time later than now makes the elapsed value negative and the
     * result larger than the timeout.
     */
    private final long remainingTime() {
        long lastSentTime = phoneAuthStorage.getLastSentTime();
        long exactTimeRemaining = timeSource.now() - lastSentTime;
        return Math.max(phoneAuthService.resendTimeout() - exactTimeRemaining, 0L);
    }

    /**
     * Counts the code as expired when the elapsed time is below 1 or has reached the timeout. With
     * timeout 120 and a send at 1000: now 1000 gives 0 (expired), now 1030 gives 30 (still valid),
     * now 1120 gives 120 (expired). A send time later than now also counts as expired.
     */
    private final boolean isCodeExpired() {
        long lastSentTime = phoneAuthStorage.getLastSentTime();
        long exactTimeRemaining = timeSource.now() - lastSentTime;
        long timeout = phoneAuthService.resendTimeout();
        return 1L > exactTimeRemaining || timeout <= exactTimeRemaining;
    }

    @Override
    public Completable sendCode(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Completable result;
        String expression;
        // isBlank also rejects whitespace-only input; the error goes to errorState at once, and
        // the shared PhoneIsEmptyError is returned without calling the service.
        if (StringsKt.isBlank(phone)) {
            PhoneIsEmptyError phoneIsEmptyError = PhoneIsEmptyError.INSTANCE;
            showError(phoneIsEmptyError);
            result = Completable.error(phoneIsEmptyError);
            expression = "Completable.error(PhoneIsEmptyError)";
        } else if (isCodeExpired()) {
            // These run at call time, whereas hideProgress in doFinally runs only after a
            // subscribed send completes, fails or is disposed.
            clearError();
            showProgress();
            final Completable sendCompletable = phoneAuthService.sendCode(phone)
                    .doFinally(new Action() {
                        @Override
                        public final void run() {
                            hideProgress();
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public final void run() {
                            // The stored values and the countdown change only when no live timer
                            // exists; if one is still running, storage and that countdown are left
                            // alone.
                            Disposable currentTimer = getTimerDisposable(PhoneAuthFlowImpl.this);
                            if (currentTimer == null || currentTimer.isDisposed()) {
                                getPhoneAuthStorage(PhoneAuthFlowImpl.this).setLastSentTime(getTimeSource(PhoneAuthFlowImpl.this).now());
                                // The phone is saved before startTimer because every tick reads it
                                // from storage to build WaitingCode.
                                getPhoneAuthStorage(PhoneAuthFlowImpl.this).setPhone(phone);
                                // A fresh countdown runs the full timeout rather than
                                // remainingTime; with the base timeout of 120 it emits 120 down to
                                // 0 over 121 ticks.
                                PhoneAuthFlowImpl.this.setTimerDisposable(PhoneAuthFlowImpl.this, startTimer(getPhoneAuthService(PhoneAuthFlowImpl.this).resendTimeout()));
                            }
                        }
                    });
            // Wraps this flow's showError as a Kotlin function so ConsumerAdapter can pass it to
            // doOnError; receiver is the flow given to super.
            final class ShowErrorFromSendCode extends FunctionReferenceImpl implements Function1 {
                ShowErrorFromSendCode(PhoneAuthFlowImpl sendCompletable) {
                    super(1, sendCompletable, PhoneAuthFlowImpl.class, "showError", "showError(Ljava/lang/Throwable;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    showError((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void showError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    ((PhoneAuthFlowImpl) receiver).showError(error);
                }
            }
            final ShowErrorFromSendCode showErrorAction = new ShowErrorFromSendCode(this);
            // doOnError is the outermost operator, so service failures reach errorState and the
            // error still reaches the subscriber.
            result = sendCompletable.doOnError(new ConsumerAdapter(showErrorAction));
            expression = "phoneAuthService\n       …  .doOnError(::showError)";
        } else {
            // The previous countdown, if any, is disposed before a new timer replaces the field.
            if (this.timerDisposable != null) {
                this.timerDisposable.dispose();
            }
            // The last code is still valid, so no new one is sent: the countdown restarts from the
            // time left (90 in the remainingTime example), and the Completable completes at once
            // without touching progress or errors.
            this.timerDisposable = this.startTimer(this.remainingTime());
            result = Completable.complete();
            expression = "Completable.complete()";
        }

        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    @Override
    public Observable<ProgressState> progressState() {
        // hide() keeps callers from pushing values into the subject, and the BehaviorSubject
        // replays the latest value to each new subscriber.
        Observable<ProgressState> result = progressState.hide();
        Intrinsics.checkNotNullExpressionValue(result, "progressState.hide()");
        return result;
    }

    @Override
    public Observable<PhoneAuthState> currentState() {
        Observable<PhoneAuthState> result = currentState.hide();
        Intrinsics.checkNotNullExpressionValue(result, "currentState.hide()");
        return result;
    }

    @Override
    public Observable<ErrorState> errorState() {
        Observable<ErrorState> result = this.errorState.hide();
        Intrinsics.checkNotNullExpressionValue(result, "errorState.hide()");
        return result;
    }

    @Override
    public Completable verifyCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Completable result;
        String expression;
        // Only the empty string is rejected, so unlike sendCode, a whitespace-only code reaches
        // the service. Separate error instances go to errorState and to the returned Completable.
        if (code.length() == 0) {
            showError(new VerificationCodeIsEmptyError());
            result = Completable.error(new VerificationCodeIsEmptyError());
            expression = "Completable.error(VerificationCodeIsEmptyError())";
        } else {
            clearError();
            showProgress();
            // doOnError is added before doFinally, so a failure is published to errorState first,
            // and progress is then hidden after success, failure or disposal.
            Completable verifyCompletable = phoneAuthService.verifyCode(code);
            final class ShowErrorFromVerifyCode extends FunctionReferenceImpl implements Function1 {
                ShowErrorFromVerifyCode(PhoneAuthFlowImpl phoneAuthService) {
                    super(1, phoneAuthService, PhoneAuthFlowImpl.class, "showError", "showError(Ljava/lang/Throwable;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    showError((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void showError(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    ((PhoneAuthFlowImpl) receiver).showError(error);
                }
            }
            final ShowErrorFromVerifyCode showErrorFn = new ShowErrorFromVerifyCode(this);
            final Completable verifyWithErrors = verifyCompletable.doOnError(new ConsumerAdapter(showErrorFn));
            // Wraps hideProgress as a zero-argument function for ActionAdapter; receiver is the
            // flow given to super.
            final class HideProgressAction extends FunctionReferenceImpl implements Function0 {
                HideProgressAction(PhoneAuthFlowImpl phoneAuthService) {
                    super(0, phoneAuthService, PhoneAuthFlowImpl.class, "hideProgress", "hideProgress()V", 0);
                }

                @Override
                public Object invoke() {
                    hide();
                    return Unit.INSTANCE;
                }

                public final void hide() {
                    ((PhoneAuthFlowImpl) receiver).hideProgress();
                }
            }
            final HideProgressAction hideAction = new HideProgressAction(this);
            result = verifyWithErrors.doFinally(new ActionAdapter(hideAction));
            expression = "phoneAuthService\n       …doFinally(::hideProgress)";
        }

        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    @Override
    public void reset() {
        // The state returns to InputPhone before the timer is disposed; disposal is not
        // completion, so the timer's CodeExpired action does not fire afterwards. Storage, errors
        // and progress are left as they are, so a new instance may still resume the countdown.
        this.setState(PhoneAuthFlow.PhoneAuthState.InputPhone.INSTANCE);
        Disposable timer = this.timerDisposable;
        if (timer != null) {
            timer.dispose();
        }
    }

    /**
     * This helper and the ones below each push one value into a subject, which then replays it to
     * later subscribers.
     */
    public final void clearError() {
        this.errorState.onNext(PhoneAuthFlow.ErrorState.NoErrors.INSTANCE);
    }

    public final void hideProgress() {
        this.progressState.onNext(PhoneAuthFlow.ProgressState.Gone.INSTANCE);
    }

    public final void setState(PhoneAuthState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.currentState.onNext(state);
    }

    public final void showError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.errorState.onNext(new PhoneAuthFlow.ErrorState.Error(error));
    }

    public final void showProgress() {
        this.progressState.onNext(PhoneAuthFlow.ProgressState.Visible.INSTANCE);
    }

    protected final Disposable startTimer(long remaining) {
        // interval emits 0, 1, 2 and so on once a second with no initial delay, on RxJava's
        // computation scheduler, so states are published off the calling thread. take keeps
        // remaining + 1 ticks, and RemainingSeconds maps each tick to remaining minus tick:
        // remaining 3 gives 3, 2, 1, 0 and then CodeExpired, while remaining 0 gives a single
        // WaitingCode of 0.
        Observable timer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(remaining + 1)
                .map(new RemainingSeconds<>(remaining))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public final void accept(Long it) {
                        PhoneAuthFlowImpl<T> impl = PhoneAuthFlowImpl.this;
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        // Each tick reads the phone from storage, so it shows whichever phone was
                        // saved last.
                        impl.setState(new PhoneAuthState.WaitingCode(it, getPhoneAuthStorage(PhoneAuthFlowImpl.this).getPhone()));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        // Runs only after every tick has been emitted, not when the timer is
                        // disposed.
                        PhoneAuthFlowImpl.this.setState(PhoneAuthState.CodeExpired.INSTANCE);
                    }
                });

        Disposable disposable;
        // Tick values are already handled in doOnNext, so the subscriber ignores them.
        NoOpConsumer noOpConsumer = NoOpConsumer.INSTANCE;

        ErrorLogger logger = ErrorLogger.INSTANCE;
        Object errorConsumer = (Object) logger;
        if (logger != null) {
            errorConsumer = new ConsumerAdapter(logger);
        }

        // subscribe starts the countdown, and the returned Disposable is the only handle that
        // stops it.
        disposable = timer.subscribe(
                (Consumer<? super Long>) noOpConsumer,
                (Consumer<? super Throwable>) errorConsumer)
        ;
        Intrinsics.checkNotNullExpressionValue(disposable, "Observable.interval(0, 1…subscribe({ }, Timber::e)");
        return disposable;
    }
}

/*
 * Sends and checks SMS login codes through Firebase phone authentication and then logs in to the
 * app's own backend. sendCode returns a Completable. Each time it is subscribed, it starts a
 * Firebase phone verification, stores the verification id when the code is sent and completes.
 * verifyCode reads that stored id, signs in to Firebase and fetches a fresh ID token. It then
 * completes through AuthorizationRepository, using a login request built from the token. The
 * verificationId field is the state the two methods share, so sendCode must complete before
 * verifyCode is called.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import io.reactivex.Completable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import android.app.Activity;

import biz.i20.alridor.session.AuthorizationRepository;
import biz.i20.alridor.auth.AuthResponse;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthServiceBase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FirebasePhoneAuthRepository extends PhoneAuthServiceBase<Single<AuthResponse>> {

  private final Activity activity;
  private final FirebaseAuth firebaseAuth;
  private final RxFirebaseAuth rxFirebaseAuth;
  /**
   * Written by the code-sent and failure handlers in sendCode and read by verifyCode.
   */
  private String verificationId;


  public final void setVerificationId(String verificationId) {
    this.verificationId = verificationId;
  }

  public FirebasePhoneAuthRepository(Activity activity, FirebaseAuth auth, RxFirebaseAuth rxFirebaseAuth) {
    this.activity = activity;
    this.firebaseAuth = auth;
    this.rxFirebaseAuth = rxFirebaseAuth;
    this.verificationId = "";
  }

  // Default-argument form: bit 4 of the mask creates an RxFirebaseAuth from auth.
  public FirebasePhoneAuthRepository(Activity activity, FirebaseAuth auth, RxFirebaseAuth rxFirebaseAuth, int
      mask, DefaultConstructorMarker marker) {
    // Only bit 4 of the mask is checked and the marker is ignored; for example, mask 5 gives 5 & 4
    // = 4, so a new wrapper replaces the passed rxFirebaseAuth.
    this(activity, auth, (mask & 4) != 0 ? new RxFirebaseAuth(auth) : rxFirebaseAuth);
  }

  @Override
  public Completable sendCode(String phone) {
    // Nothing runs until subscription, and each subscription starts a new verification; completion
    // means the code was sent, not that it was verified.
    Completable completable = Completable.fromPublisher(new org.reactivestreams.Publisher<Unit>() {
      @Override
      public final void subscribe(final org.reactivestreams.Subscriber<? super Unit> emitter) {
        Function2<String, PhoneAuthProvider.ForceResendingToken, Unit> codeSentCallback = (verificationId, token) -> {
          // The id is stored before onComplete so that a verifyCode chained after completion
          // already sees it.
          FirebasePhoneAuthRepository.this.setVerificationId(verificationId);
          emitter.onComplete();
          return Unit.INSTANCE;
        };
        Function1<com.google.firebase.FirebaseException, Unit> verificationFailedCallback = it -> {
          emitter.onError(it);
          // The stored id is cleared on failure, so a later verifyCode does not reuse an id from
          // an earlier send.
          FirebasePhoneAuthRepository.this.setVerificationId("");
          return Unit.INSTANCE;
        };
            // Only the failure and code-sent handlers are supplied; the first two slots are passed
            // as null.
            PhoneVerificationCallbacks callbacks = new PhoneVerificationCallbacks(null, null,
                verificationFailedCallback, codeSentCallback, 3, null);
                String formattedPhone = phone;
            // Firebase is given an international form; for example, "123456" becomes "+123456",
            // while "+123456" is left unchanged.
            if(!phone.startsWith("+")) {
                formattedPhone = "+" + phone;
            }

            PhoneAuthOptions.Builder builder = PhoneAuthOptions.newBuilder(FirebasePhoneAuthRepository.this.firebaseAuth);
            builder.setActivity(FirebasePhoneAuthRepository.this.activity);
            builder.setPhoneNumber(formattedPhone);
            // The timeout comes from the base class's resendTimeout(), read as seconds.
            builder.setTimeout(FirebasePhoneAuthRepository.this.resendTimeout(), TimeUnit.SECONDS);
            builder.setCallbacks(callbacks);
            PhoneAuthOptions options = builder.build();
            // This call only starts verification; the outcome arrives later through the callbacks
            // above.
            PhoneAuthProvider.verifyPhoneNumber(options);
      }
    });
        return completable;
  }

  @Override
  public Completable verifyCode(String code) {
    // The credential is built when verifyCode is called, not when the result is subscribed, so it
    // uses whatever id is stored at that moment.
    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(this.verificationId, code);
    Completable result;
    result = this.rxFirebaseAuth.signInWithCredential(credential).flatMap(authResult -> {
        FirebaseUser user = authResult.getUser();
        if (user == null) {
          // Thrown inside flatMap, this turns into an onError on the returned Completable.
          throw new RuntimeException("Failed to authorize");
        } else {
          // Passing true forces Firebase to fetch a fresh token instead of a cached one.
          return TaskToSingleKt.toSingle(user.getIdToken(true));
        }
    }).map(tokenResult -> tokenResult.getToken())
        .flatMapCompletable(token -> new AuthorizationRepository(null, 1, null).authorize(LoginRequest.Companion.byFirebaseToken(token)));
        return result;
  }

}

/*
 * Requests and checks login codes through the app's API instead of Firebase. sendCode asks the API
 * for a code and saves the verification token from the answer into PhoneAuthStorage. verifyCode
 * reads that token back and completes through AuthorizationRepository with a phone-code login
 * request, so sendCode must succeed first.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.RequestCodeAnswer;
import biz.i20.alridor.session.AuthorizationRepository;
import biz.i20.alridor.auth.AuthResponse;
import biz.i20.alridor.auth.LoginRequest;
import biz.i20.alridor.ng.engine.component.auth.ng.phone.flow.PhoneAuthServiceBase;
import biz.i20.alridor.util.extensions.RxUtilsKt;

import io.reactivex.Single;

public final class PhoneAuthRemoteRepository extends PhoneAuthServiceBase<Single<AuthResponse>> {
  /**
   * The API manager's shared instance is taken once, when the repository is built.
   */
  private final ZalveroApiManager api = ZalveroApiManager.Companion.getInstance();
  private final PhoneAuthStorage storage;


  @Override
  public Completable sendCode(String phone) {
    // throwErrorsIfExists is applied to the API answer before the token is saved; ignoreElement
    // drops the answer, so the Completable ends once saving is done.
    Completable completable = RxUtilsKt.throwErrorsIfExists(this.api.requestCode(phone)).doOnSuccess(new Consumer<RequestCodeAnswer>() {
      @Override
      public final void accept(RequestCodeAnswer answer) {
        PhoneAuthStorage phoneStorage = PhoneAuthRemoteRepository.this.getStorage();
        RequestCodeAnswer.TokenInfo data = answer.getData();
        String value;
        // A missing data block or token saves an empty string, which replaces any token saved
        // before.
        if (data == null || (value = data.getVerificationToken()) == null) {
          value = "";
        }
        phoneStorage.saveMaskedPhone(value);
      }
    }).ignoreElement();
    return completable;
  }

  @Override
  public Completable verifyCode(String code) {
    // The verification token that sendCode last saved is passed with the code.
    return new AuthorizationRepository(null, 1, null).authorize(LoginRequest.Companion.byPhoneCode(code,
        this.storage.getSavedPhone()));
  }

  public final PhoneAuthStorage getStorage() {
    return this.storage;
  }

  public PhoneAuthRemoteRepository(PhoneAuthStorage storage) {
    super();
    this.storage = storage;
  }
}

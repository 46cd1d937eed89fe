/*
 * Builds the request that asks the server to email a login link. The address is first checked
 * against the platform email pattern, and only if it passes is the API called, with its errors
 * mapped to network exceptions. Nothing runs until the returned Single is subscribed.
 */
package biz.i20.alridor.auth.email.presenter;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.error.ApiException;

import app.user.model.ApiResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class AuthRepository {
    private final ZalveroApiManager service;

    public final Single<ApiResult> sendMagicLink(String email) {
        // Single.just(1) only supplies a value to start the chain. An invalidInput thrown by the
        // validator becomes the Single's error, so flatMap and the network call are skipped.
        Single<ApiResult> result = Single.just(1).doOnSuccess(new PatternValidator<>(email)).flatMap(new Function<Integer, SingleSource<? extends ApiResult>>() {
            @Override
            public final SingleSource<? extends ApiResult> apply(Integer it) {
                ZalveroApiManager api = AuthRepository.getService(AuthRepository.this);
                String address = email;
                if (address == null) {
                    throw ApiException.Companion.invalidInput();
                }
                return NetworkExtensionsKt.mapErrorsToNetworkException(api.getMagicLink(address));
            }
        });
        return result;
    }

    public static final ZalveroApiManager getService(AuthRepository repository) {
        return repository.service;
    }

    public AuthRepository() {
        this.service = ZalveroApiManager.Companion.getInstance();
    }
}

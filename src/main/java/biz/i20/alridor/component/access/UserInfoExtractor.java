/*
 * Unwraps the body of a Retrofit response for the user-info request; a null body, as Retrofit
 * gives for an error status, makes checkNotNull throw, which RxJava's map turns into an error
 * delivered to the error consumer.
 */
package biz.i20.alridor.component.access;

import app.user.model.UserResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

final class UserInfoExtractor<T, R> implements Function<Response<UserResponse>, UserResponse> {
    public static final UserInfoExtractor INSTANCE = new UserInfoExtractor<>();

    UserInfoExtractor() {
    }

    @Override
    public final UserResponse apply(Response<UserResponse> response) {
        UserResponse body = response.body();
        Intrinsics.checkNotNull(body);
        return body;
    }
}

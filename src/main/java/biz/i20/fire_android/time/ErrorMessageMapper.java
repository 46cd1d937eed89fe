/*
 * Turns a numeric error code into an ApiException carrying the code, a user-facing string resource
 * and the cause. A code with no entry in the table, such as 404, gets the unknown-error message,
 * which is also what code 3 maps to.
 */
package biz.i20.fire_android.time;

import android.annotation.SuppressLint;

import biz.talretix.fire_android.StringRes;
import biz.i20.fire_android.error.ApiException;
import biz.i20.fire_android.factory.ErrorFactory;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

public final class ErrorMessageMapper implements ErrorFactory {
    /**
     * Suppresses the lint hint to use SparseArray; the table is a Kotlin mutable map with boxed
     * Integer keys.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, Integer> errorMessages = MapsKt.mutableMapOf(
            TuplesKt.to(-1, StringRes.check_internet),
            TuplesKt.to(3, StringRes.unknown_error),
            TuplesKt.to(-2, StringRes.server_not_responding),
            TuplesKt.to(50514, StringRes.video_is_unavailable)
    );

    @Override
    public ApiException create(int errorCode, Throwable throwable) {
        int messageRes = getMessageRes(errorCode);
        return new ApiException(errorCode, messageRes, throwable);
    }

    private int getMessageRes(int errorCode) {
        final Integer res = errorMessages.get(errorCode);
        return res != null ? res : StringRes.unknown_error;
    }
}

/*
 * Turns RxJava streams of API responses and failures into the app's own error types.
 * handleResponses subscribes upstream on the io scheduler, then sends a response that carries an
 * error, an HttpException, or a host or timeout failure through mapError. handleErrors maps any
 * error to an ApiException through mapToApiException. The codes come from the wrapped response,
 * the HTTP error body or status, fixed negative codes, or the factory's default code 3.
 */
package biz.i20.fire_android.rx;

import android.text.TextUtils;

import biz.i20.fire_android.apikey.BaseResponse;
import biz.i20.fire_android.error.ApiException;
import biz.i20.fire_android.error.WrappedException;
import biz.i20.fire_android.factory.ErrorFactory;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

public class RxTransformersImpl implements RxTransformers {
    /**
     * Set only in the constructor; builds the ApiException whenever a code has no usable message
     * text.
     */
    private ErrorFactory factory;

    public RxTransformersImpl(ErrorFactory factory) {
        this.factory = factory;
    }

    private <T extends BaseResponse> ObservableTransformer<T, T> scheduleOnIo() {
        // subscribeOn moves the upstream subscription, and so the call producing responses, onto
        // the io pool wherever this compose sits in the chain.
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private <T extends BaseResponse> ObservableTransformer<T, T> checkResponse() {
        return upstream -> checkForError(upstream);
    }

    @Override
    public <T> ObservableTransformer<T, T> handleErrors() {
        return upstream -> handleError(upstream);
    }

    @Override
    public <T extends BaseResponse> ObservableTransformer<T, T> handleResponses() {
        return upstream -> applyAll(upstream);
    }

    /**
     * Starts from the factory's exception for code 3. That one is returned for throwables matching
     * no branch, and for a WrappedException without a response or error; every other branch
     * replaces it or returns early.
     */
    private ApiException mapToApiException(Throwable throwable) {
        timber.log.Timber.e(throwable);
        ApiException apiException = factory.create(3, throwable);
        if (throwable instanceof WrappedException) {
            final WrappedException wrappedException = (WrappedException) throwable;
            if (wrappedException.getErrorResponse() != null) {
                final BaseResponse.ApiError error = wrappedException.getErrorResponse().getError();
                if (error != null) {
                    int code = error.getCode();
                    // A positive code with non-empty text bypasses the factory: code 42 with text
                    // "Invalid key" gives ApiException(42, "Invalid key"), whose cause is the
                    // wrapper's inner throwable, not the wrapper.
                    if (code > 0) {
                        final String m = error.getMessageText();
                        if (!TextUtils.isEmpty(m)) {
                            final ApiException ex = new ApiException(code, m);
                            ex.setCause(wrappedException.getCause());
                            return ex;
                        }
                    }

                    // Reached for a zero or negative code or for missing text, so mapError's
                    // negated HTTP codes land here: a 404 with no body message arrives as -404 and
                    // goes to the factory.
                    apiException = factory.create(code, throwable);
                    apiException.setCause(wrappedException.getCause());
                }
            }
        } else if (throwable instanceof UnknownHostException) {
            apiException = factory.create(-1, throwable);
        } else if (throwable instanceof ApiException) {
            // Already mapped, so it is returned unchanged with its own code and message.
            return ((ApiException) throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            apiException = factory.create(-2, throwable);
        } else if (throwable instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) throwable;
            int code = httpException.code();

            // An OkHttp body can be consumed only once; when the body is missing or the read
            // fails, the HTTP status code is used.
            final ResponseBody body = httpException.response().errorBody();
            if (body != null) {
                String json = null;

                try {
                    json = body.string();
                } catch (IOException e) {
                    json = null;
                }

                if (json != null) {
                    final BaseResponse.ApiError error = parseError(json);
                    // an empty body parses to null; fall back to the HTTP status code
                    if (error != null) {
                        int errorCode = error.getCode();

                        // A body code of zero counts as absent: a 500 whose body has code 0 maps
                        // to factory.create(500, ...), while a body code of 17 wins over the 500.
                        if (errorCode != 0) {
                            return factory.create(errorCode, httpException);
                        }
                    }
                }
            }

            apiException = factory.create(code, httpException);
        }
        return apiException;
    }

    /**
     * Returns the body's error text, or an empty string when the body cannot be read or parsed;
     * getMessageText may also give null, which callers handle through TextUtils.isEmpty.
     */
    private String extractErrorMessage(retrofit2.HttpException httpException) {
        final ResponseBody body = httpException.response().errorBody();
        String json;
        try {
            json = body.string();
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
            json = "";
        }
        BaseResponse.ApiError error = parseError(json);
        if (error == null) {
            return "";
        }
        String m = error.getMessageText();
        return m;
    }

    /**
     * The error of a response body; an empty or non-JSON body gives null.
     */
    private static BaseResponse.ApiError parseError(String json) {
        try {
            BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
            return response != null ? response.getError() : null;
        } catch (JsonParseException ex) {
            // Any JsonParseException subtype, such as malformed syntax, is logged and treated as
            // no error.
            timber.log.Timber.e(ex);
            return null;
        }
    }

    private ObservableSource handleError(Observable upstream) {
        // The error is replaced by another error, not by items, so subscribers still get onError,
        // now always carrying an ApiException.
        return upstream.onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> toErrorObservable(throwable));
    }

    private ObservableSource checkForError(Observable upstream) {
        // A response carrying an error is thrown from doOnNext, which RxJava turns into onError,
        // so it passes through mapError just as network failures do; the wrapper has no inner
        // cause here.
        return upstream.doOnNext((Consumer<BaseResponse>) response -> {
            if (response.getError() != null) {
                throw new WrappedException(null, response);
            }
        }).onErrorResumeNext((Function<Throwable, ObservableSource>) throwable -> mapError(throwable));
    }

    private ObservableSource toErrorObservable(Throwable throwable) {
        throwable = mapToApiException(throwable);
        return Observable.error(throwable);
    }

    private ObservableSource mapError(Throwable t) {
        Throwable throwable = t;
        // Errors thrown by the doOnNext check become an ApiException at once, with the HTML
        // message text; the three other kinds stay WrappedException, so mapToApiException can
        // later read their codes.
        if (throwable instanceof WrappedException) {
            final BaseResponse.ApiError error = ((WrappedException) throwable)
                    .getErrorResponse().getError();

            throwable = new ApiException(error.getCode(), error.getHtmlMessage().toString());
        } else if (throwable instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) throwable;
            BaseResponse errorResponse = new BaseResponse();

            String errorMsg = extractErrorMessage(httpException);
            boolean emptyMessage = TextUtils.isEmpty(errorMsg);
            // Without message text, the status message stands in and the code is negated, so 503
            // becomes -503 and mapToApiException sends it to the factory instead of using the
            // text.
            if (emptyMessage) {
                errorMsg = httpException.message();
            }

            // the code is negated when the body carried no message
            errorResponse.setError(new BaseResponse
                    .ApiError(httpException.code() *
                    (emptyMessage ? -1 : 1), errorMsg));

            throwable = new WrappedException(throwable, errorResponse);
        } else if (throwable instanceof UnknownHostException) {
            final BaseResponse.ApiError error = new BaseResponse
                    .ApiError(-1, throwable.getMessage());

            BaseResponse response = new BaseResponse();
            response.setError(error);

            throwable = new WrappedException(throwable, response);
        } else if (throwable instanceof SocketTimeoutException) {
            final BaseResponse.ApiError error = new BaseResponse
                    .ApiError(-2, throwable.getMessage());

            BaseResponse response = new BaseResponse();
            response.setError(error);

            throwable = new WrappedException(throwable, response);
        }
        // Throwables of any other type pass through unchanged.
        return Observable.error(throwable);
    }

    private ObservableSource applyAll(Observable upstream) {
        // Both steps apply to every stream given to handleResponses, and the check sees each
        // emitted response before downstream does.
        return upstream
                .compose(scheduleOnIo())
                .compose(checkResponse());

    }
}

/*
 * Signs every request with the current access token and, when a JSON reply carries an expiry error
 * code, refreshes the tokens synchronously through AuthApi and repeats the request once. A missing
 * or expired refresh token makes it schedule a switch on UserManager and fail the call with an
 * IOException. Companion.parseErrorCode is shared with AuthInterceptor for reading error codes
 * from bodies. Because proceed can run twice, OkHttp allows this only as an application
 * interceptor.
 */
package biz.i20.alridor.api2;

import app.errors.ApiError;
import app.errors.ResponseWrapper;
import biz.i20.alridor.api.AuthApi;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.auth.AuthResponse;
import biz.i20.alridor.auth.RefreshTokenRequest;
import biz.i20.alridor.util.ResourceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Interceptor for refreshing the tokens automatically if they are expired
 */
public final class TokenRefreshInterceptor implements Interceptor {
  public static final Companion Companion = new Companion(null);
  private final UserManager userManager;
  private final ZalveroApiManager zalveroApi;
  private final AuthApi authApi;

  public TokenRefreshInterceptor(final UserManager userManager, final ZalveroApiManager zalveroApi, final AuthApi authApi) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userManager, "userManager");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zalveroApi, "zalveroApi");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authApi, "authApi");
    this.userManager = userManager;
    this.zalveroApi = zalveroApi;
    this.authApi = authApi;
  }

  /**
   * Uses header, not addHeader, so re-signing an already signed request replaces the old token
   * instead of adding a second value.
   */
  private final Request addAuthHeader(final Request request) {
    String accessToken = userManager.getAccessToken();
    Request.Builder requestBuilder = request.newBuilder();
    requestBuilder.header("X-Api-Authorization", accessToken);
    Request authorizedRequest = requestBuilder.build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(authorizedRequest, "request.newBuilder()\n   \u2026ssToken)\n        .build()");
    return authorizedRequest;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    final Request request = chain.request();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
    final Request authorizedRequest = addAuthHeader(request);
    final Response result = chain.proceed(authorizedRequest);
    // Handle if result is not successful
    // Only handle if the data type is JSON, ignore file downloads
    final ResponseBody resultBody = result.body();
    kotlin.jvm.internal.Intrinsics.checkNotNull(resultBody);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultBody, "result.body()!!");
    // The body is only peeked below: parseErrorCode reads a clone of the buffer, so the downstream
    // converter still sees the whole body.
    final MediaType mediaType = resultBody.contentType();
    final String contentType;
    if (mediaType != null) {
      contentType = mediaType.type() + "/" + mediaType.subtype();
    }
    else {
      contentType = null;
    }
    // Check if the response is a json
    if (contentType != null && kotlin.text.StringsKt.contains(contentType, "json", false)) {
      // Load the body into the source buffer, up to one byte past the parse limit
      resultBody.source().request(10*1024 + 1);
      // Find errorCode
      int errorCode = Companion.parseErrorCode(authorizedRequest, resultBody);
      // If token is expired
      if (errorCode == 40103 ||
        errorCode == 401) {
        // 401 here is the code inside the JSON body, not the HTTP status.
        timber.log.Timber.tag("ACCESS_TOKEN_INTERCEPT").d("access token is expired");
        // The expired response is not returned from here on: it is closed before the refresh.
        result.close();
        // Blank covers empty and whitespace-only tokens; the call then fails without contacting
        // AuthApi.
        final String refreshToken = userManager.getRefreshToken();
        if (kotlin.text.StringsKt.isBlank(refreshToken)) {
          userManager.scheduleSwitch();
          throw new IOException();
        }
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(refreshToken);
        // Do refresh request
        AuthResponse authResponse = authApi.refreshToken(refreshTokenRequest).execute().body();
        // Check if the refresh token is expired
        ApiError apiError = authResponse != null ? authResponse.getError() : null;
        // -1 stands for no error in the refresh reply. Retrofit's body() is null for non-2xx
        // replies, so 40104 is only seen inside a successful reply and other failures reach the
        // null check below.
        int code = apiError != null ? apiError.getCode() : -1;
        if (code == 40104) {
          timber.log.Timber.tag("ACCESS_TOKEN_INTERCEPT").d("refresh token is expired");
          // Throw exception and force logout
          userManager.scheduleSwitch();
          throw new IOException();
        }
        // A null body fails the call without scheduling a switch, and handleLoginResult is not
        // reached.
        if (authResponse == null) {
          throw new IOException();
        }
        timber.log.Timber.tag("ACCESS_TOKEN_INTERCEPT").d("access token is refreshed");
        // Else, access token refreshed successfully
        // Store the new tokens
        kotlin.jvm.internal.Intrinsics.checkNotNull(authResponse);
        zalveroApi.handleLoginResult(authResponse);
        // Retry request with new access token
        final Response result2 = chain.proceed(addAuthHeader(authorizedRequest));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result2, "chain.proceed(request)");
        return result2;
      }
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "result");
    return result;
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Reads only bytes already in the source's buffer and never pulls more, so callers must
     * request() first; a 50 KiB body after request(10241) holds at least 10241 bytes and gives -1,
     * while a 300-byte body is parsed.
     */
    public final int parseErrorCode(final Request request, final ResponseBody resultBody) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "request");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultBody, "resultBody");
      final Buffer source = resultBody.source().buffer();
      final long size = source.size();
      int errorCode = -1;
      if (size <= 10*1024) {
        timber.log.Timber.d("Extracting buffer from url=" + request.url() + ", bufferSize=" + source.size());
        // Parses a clone so the buffer keeps its bytes for the real consumer; malformed JSON makes
        // Gson throw JsonSyntaxException out of the interceptor.
        String bodyString = source.clone().readUtf8();
        final ResponseWrapper response = ResourceUtils.GSON.fromJson(bodyString, ResponseWrapper.class);
        final ApiError apiError = response != null ? response.getError() : null;
        if (apiError != null) {
          errorCode = apiError.getCode();
        }
        else {
          errorCode = -1;
        }
      }
      return errorCode;
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}

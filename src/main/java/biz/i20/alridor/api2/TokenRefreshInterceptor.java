package biz.i20.alridor.api2;

import app.errors.ApiError;
import app.errors.ResponseWrapper;
import biz.i20.alridor.api.AuthApi;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.auth.AuthResponse;
import biz.i20.alridor.auth.RefreshTokenRequest;
import biz.i20.alridor.util.ResourceUtils;

import java.io.IOException;

import l.a0;
import l.b0;
import l.g0;
import l.i0;
import l.j0;

import m.c_2;

/**
 * Interceptor for refreshing the tokens automatically if they are expired
 */
public final class TokenRefreshInterceptor implements a0 {
  public static final Companion Companion = new Companion(null);
  private final UserManager userManager;
  private final ZalveroApiManager zalveroApi;
  private final AuthApi authApi;

  public TokenRefreshInterceptor(final UserManager userManager, final ZalveroApiManager zalveroApi, final AuthApi authApi) {
    kotlin.h0.d.l_2.g(userManager, "userManager");
    kotlin.h0.d.l_2.g(zalveroApi, "zalveroApi");
    kotlin.h0.d.l_2.g(authApi, "authApi");
    this.userManager = userManager;
    this.zalveroApi = zalveroApi;
    this.authApi = authApi;
  }

  /**
   * Replaces any existing X-Api-Authorization header rather than adding a second one.
   */
  private final g0 addAuthHeader(final g0 request) {
    String accessToken = userManager.getAccessToken();
    g0.a requestBuilder = request.h();
    requestBuilder.d("X-Api-Authorization", accessToken);
    g0 authorizedRequest = requestBuilder.b();
    kotlin.h0.d.l_2.f(authorizedRequest, "request.newBuilder()\n   \u2026ssToken)\n        .build()");
    return authorizedRequest;
  }

  @Override
  public i0 a(a0.a chain) throws IOException {
    kotlin.h0.d.l_2.g(chain, "chain");
    final g0 request = chain.l();
    kotlin.h0.d.l_2.f(request, "chain.request()");
    final g0 authorizedRequest = addAuthHeader(request);
    final i0 result = chain.d(authorizedRequest);
    // Handle if result is not successful
    // Only handle if the data type is JSON, ignore file downloads
    final j0 resultBody = result.a();
    kotlin.h0.d.l_2.e(resultBody);
    kotlin.h0.d.l_2.f(resultBody, "result.body()!!");
    final b0 mediaType = resultBody.h();
    final String contentType;
    if (mediaType != null) {
      contentType = mediaType.f() + "/" + mediaType.e();
    }
    else {
      contentType = null;
    }
    // Check if the response is a json
    if (contentType != null && kotlin.o0.j_2.E(contentType, "json", false, 2, null)) {
      // Find errorCode
      int errorCode = Companion.parseErrorCode(authorizedRequest, resultBody);
      // If token is expired
      if (errorCode == 40103 ||
        errorCode == 401) {
        q.a.a.i("ACCESS_TOKEN_INTERCEPT").a("access token is expired");
        final String refreshToken = userManager.getRefreshToken();
        // With no refresh token there is nothing to refresh, so a session switch is scheduled and
        // the request fails.
        if (kotlin.o0.j_2.r(refreshToken)) {
          userManager.scheduleSwitch();
          throw new IOException();
        }
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(refreshToken);
        // Do refresh request
        AuthResponse authResponse = authApi.refreshToken(refreshTokenRequest).k().a();
        // Check if the refresh token is expired
        ApiError apiError = authResponse != null ? authResponse.getError() : null;
        // -1 stands for no error object, including when the refresh response has no body.
        int code = apiError != null ? apiError.getCode() : -1;
        // 40104 means the refresh token itself expired; the user is switched out and the request
        // fails.
        if (code == 40104) {
          q.a.a.i("ACCESS_TOKEN_INTERCEPT").a("refresh token is expired");
          // Throw exception and force logout
          userManager.scheduleSwitch();
          throw new IOException();
        }
        q.a.a.i("ACCESS_TOKEN_INTERCEPT").a("access token is refreshed");
        // Else, access token refreshed successfully
        // Store the new tokens
        kotlin.h0.d.l_2.e(authResponse);
        // Stores the new tokens, so the next addAuthHeader reads the refreshed access token.
        zalveroApi.handleLoginResult(authResponse);
        // Retry request with new access token
        final i0 result2 = chain.d(addAuthHeader(authorizedRequest));
        kotlin.h0.d.l_2.f(result2, "chain.proceed(request)");
        return result2;
      }
    }
    kotlin.h0.d.l_2.f(result, "result");
    return result;
  }

  public static final class Companion {
    private Companion() {
    }

    public final int parseErrorCode(final g0 request, final j0 resultBody) {
      kotlin.h0.d.l_2.g(request, "request");
      kotlin.h0.d.l_2.g(resultBody, "resultBody");
      // Peeks through the body source so the body can still be read downstream.
      final c_2 source = resultBody.k().e();
      final long size = source.H();
      int errorCode = -1;
      // Bodies over 10 KiB, which is 10240 bytes, are not parsed and yield -1.
      if (size <= 10*1024) {
        q.a.a.a("Extracting buffer from url=" + request.j() + ", bufferSize=" + source.H());
        // Reads a clone of the buffer so the body bytes stay in place for the real consumer.
        String bodyString = source.clone().y();
        final ResponseWrapper response = ResourceUtils.GSON.k(bodyString, ResponseWrapper.class);
        final ApiError apiError = response.getError();
        if (apiError != null) {
          errorCode = apiError.getCode();
        }
        else {
          errorCode = -1;
        }
      }
      return errorCode;
    }

    public Companion(kotlin.h0.d.h_2 marker) {
      this();
    }
  }
}

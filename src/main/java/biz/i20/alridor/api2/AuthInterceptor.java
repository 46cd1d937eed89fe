/*
 * Makes sure the device is registered with the backend before a request is sent, and registers
 * again when the server answers with error code 40499. intercept enters retryWithAuth, which
 * either registers through registerDevice or goes straight to retryOnExpired; registerDevice ends
 * in retryOnExpired, and retryOnExpired re-enters retryWithAuth with isRetry set on 40499.
 * Registration and push-token state live in ZalveroApiManager across calls. Because proceed may
 * run more than once per call, OkHttp only allows this as an application interceptor.
 */
package biz.i20.alridor.api2;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.auth.DeviceInfo;
import biz.i20.alridor.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthInterceptor implements Interceptor {
  private final ZalveroApiManager api;

  public AuthInterceptor(ZalveroApiManager api) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(api, "api");
    this.api = api;
  }

  /**
   * Registers when the device never was, when push is on and a non-blank token has not been sent
   * yet, or when forced by isRetry; a registered device with push on, token sent and no retry goes
   * straight through.
   */
  private final Response retryWithAuth(Interceptor.Chain chain, final boolean isRetry) throws IOException {
    SettingsManager settingsManager = SettingsManager.Companion.getInstance();
    final boolean pushEnabled = settingsManager.isPushNotificationEnabled();
    final boolean pushTokenReady = !kotlin.text.StringsKt.isBlank(api.getPushToken());
    final boolean alreadyRegistered = api.isDeviceRegistered();
    final boolean pushTokenSent = api.isPushTokenSent();
    if (!alreadyRegistered || (pushEnabled && !pushTokenSent && pushTokenReady) || isRetry) {
      return registerDevice(chain, pushTokenReady);
    }
    return retryOnExpired(chain);
  }

  private final Response retryOnExpired(Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();
    Response response = chain.proceed(request);
    ResponseBody responseBody = response.body();
    kotlin.jvm.internal.Intrinsics.checkNotNull(responseBody);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(responseBody, "response.body()!!");
    // Parameters are dropped, so "application/json; charset=utf-8" becomes "application/json" and
    // passes the case-sensitive "json" test.
    final MediaType mediaType = responseBody.contentType();
    final String contentType;
    if (mediaType != null) {
      contentType = mediaType.type() + "/" + mediaType.subtype();
    }
    else {
      contentType = null;
    }
    final String message;
    // Check if the response is a json
    if (contentType != null && kotlin.text.StringsKt.contains(contentType, "json", false)) {
      // Find errorCode
      final int errorCode = TokenRefreshInterceptor.Companion.parseErrorCode(request, responseBody);
      // Retry the request, this time with proper authentication
      if (errorCode == 40499) {
        // parseErrorCode only inspects bytes already in the body's buffer, at most 10 KiB, so
        // larger or unbuffered bodies yield -1 and the response passes through unchanged.
        response = retryWithAuth(chain, true);
      }
      message = "if (errorCode == HTTP_ER\u2026\n        response\n      }";
    }
    else {
      message = "response";
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, message);
    return response;
  }

  private final Response registerDevice(Interceptor.Chain chain, final boolean pushTokenReady) throws IOException {
    final String androidId = AppUtils.INSTANCE.getAndroidId();
    DeviceInfo deviceInfo = DeviceInfo.DeviceInfoFactory.create(ZalveroViewsKt.getAppContext(), androidId, api.getPushToken());
    retrofit2.Response<Void> registrationResponse = api.registerDevice(deviceInfo).execute();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(registrationResponse, "registrationResponse");
    // Throw exception if not successfull
    if (!registrationResponse.isSuccessful()) {
      // Wrapping the HttpException in an IOException lets the failure travel through OkHttp's
      // IOException-only signature.
      throw new IOException(new retrofit2.HttpException(registrationResponse));
    } else {
      // Set the push token as sent
      if (pushTokenReady) {
        // Marked only when a non-blank token went into DeviceInfo, so a later call with push
        // enabled and a ready token registers again.
        api.setPushTokenSent(true);
      }
      // Set the device registerd
      api.setDeviceRegistered(true);
      // Retry the request, this time with proper authentication
      return retryOnExpired(chain);
    }
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
    return retryWithAuth(chain, false);
  }
}

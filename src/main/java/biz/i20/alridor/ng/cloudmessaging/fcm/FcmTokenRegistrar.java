/*
 * Requests the current Firebase Cloud Messaging token and registers it with the API manager once
 * it arrives. The request is asynchronous: TokenResultListener receives the finished task and
 * passes a successful token back through forwardToken to saveToken. The private constructor leaves
 * INSTANCE as the only object.
 */
package biz.i20.alridor.ng.cloudmessaging.fcm;

import biz.i20.alridor.api2.ZalveroApiManager;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenRegistrar
{
  public static final FcmTokenRegistrar INSTANCE = new FcmTokenRegistrar();
  
  private FcmTokenRegistrar() {}
  
  // Gives TokenResultListener access to the private saveToken.
  public static final void forwardToken(FcmTokenRegistrar registrar, String token)
  {
    registrar.saveToken(token);
  }
  
  private final void saveToken(String token)
  {
    ZalveroApiManager.Companion.getInstance().registerDeviceToken(token);
  }
  
  public final void fetchPushToken()
  {
    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
    // Throws if Firebase returns no messaging instance.
    Intrinsics.checkNotNullExpressionValue(messaging, "FirebaseMessaging.getInstance()");
    // Returns at once, and registration happens later in the listener.
    messaging.getToken().addOnCompleteListener(TokenResultListener.INSTANCE);
  }
}

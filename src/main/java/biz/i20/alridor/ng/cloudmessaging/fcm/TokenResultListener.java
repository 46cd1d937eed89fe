package biz.i20.alridor.ng.cloudmessaging.fcm;

import timber.log.Timber;
import f.i.a.c.k.d_2;
import f.i.a.c.k.i_2;

import kotlin.jvm.internal.Intrinsics;

final class TokenResultListener<TResult>
  implements d_2<String>
{
  public static final TokenResultListener INSTANCE = new TokenResultListener<>();
  
  @Override
  public final void a(i_2<String> task)
  {
    Intrinsics.checkNotNullParameter(task, "task");
    // Only a successful task carries a token; a failed one is logged with its exception instead.
    if (task.p())
    {
      String token = task.l();
      // The token is forwarded as received, with no null or duplicate check here.
      FcmTokenRegistrar.forwardToken(FcmTokenRegistrar.INSTANCE, token);
      Timber.d("FCM push token received", new Object[0]);
      return;
    }
    Timber.e(task.k(), "getInstanceId failed", new Object[0]);
  }
}

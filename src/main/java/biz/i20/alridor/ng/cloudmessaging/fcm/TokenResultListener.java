package biz.i20.alridor.ng.cloudmessaging.fcm;

import f.i.a.c.k.d_2;
import f.i.a.c.k.i_2;

import kotlin.h0.d.l_2;

final class TokenResultListener<TResult>
  implements d_2<String>
{
  public static final TokenResultListener INSTANCE = new TokenResultListener<>();
  
  @Override
  public final void a(i_2<String> task)
  {
    l_2.g(task, "task");
    // Only a successful task carries a token; a failed one is logged with its exception instead.
    if (task.p())
    {
      String token = task.l();
      // The token is forwarded as received, with no null or duplicate check here.
      FcmTokenRegistrar.forwardToken(FcmTokenRegistrar.INSTANCE, token);
      q.a.a.a("FCM push token received", new Object[0]);
      return;
    }
    q.a.a.e(task.k(), "getInstanceId failed", new Object[0]);
  }
}

/*
 * Receives the outcome of the FCM token request. A successful token is handed to FcmTokenRegistrar
 * for registration, and a failure is logged together with its exception.
 */
package biz.i20.alridor.ng.cloudmessaging.fcm;

import timber.log.Timber;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

final class TokenResultListener<TResult>
  implements OnCompleteListener<String>
{
  public static final TokenResultListener INSTANCE = new TokenResultListener<>();
  
  @Override
  public final void onComplete(Task<String> task)
  {
    Intrinsics.checkNotNullParameter(task, "task");
    // Only a successful task may be asked for its result, because getResult on a failed task
    // throws.
    if (task.isSuccessful())
    {
      String token = task.getResult();
      FcmTokenRegistrar.forwardToken(FcmTokenRegistrar.INSTANCE, token);
      Timber.d("FCM push token received", new Object[0]);
      return;
    }
    Timber.e(task.getException(), "getInstanceId failed", new Object[0]);
  }
}

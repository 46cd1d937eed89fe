package biz.i20.alridor.ng.engine.component.access;

import kotlin.a0;

final class PermissionErrorLogFunction
  extends kotlin.h0.d.k_2
  implements kotlin.h0.c.l_2
{
  public static final PermissionErrorLogFunction INSTANCE = new PermissionErrorLogFunction();
  
  PermissionErrorLogFunction()
  {
    super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
  }
  
  @Override
  public Object l(Object value)
  {
    logError((Throwable)value);
    return a0.a;
  }
  
  public final void logError(Throwable error)
  {
    q.a.a.d(error);
  }
}

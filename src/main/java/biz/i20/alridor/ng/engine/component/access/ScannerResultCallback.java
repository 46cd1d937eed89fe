package biz.i20.alridor.ng.engine.component.access;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

final class ScannerResultCallback
  implements ZXingScannerView.b
{
  final n.c.b subscriber;
  
  ScannerResultCallback(n.c.b subscriber)
  {
    this.subscriber = subscriber;
  }
  
  @Override
  public final void a(f.i.c.o_2 result)
  {
    subscriber.d(result);
    subscriber.onComplete();
  }
}

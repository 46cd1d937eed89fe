/*
 * Bridges the zxing scanner callback to a Reactive Streams subscriber: the decoded result is
 * emitted and the stream completed, so one callback serves one scan.
 */
package biz.i20.alridor.ng.engine.component.access;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

final class ScannerResultCallback
  implements ZXingScannerView.ResultHandler
{
  final org.reactivestreams.Subscriber subscriber;
  
  ScannerResultCallback(org.reactivestreams.Subscriber subscriber)
  {
    this.subscriber = subscriber;
  }
  
  @Override
  public final void handleResult(com.google.zxing.Result result)
  {
    subscriber.onNext(result);
    // Completing right after onNext lets Single.fromPublisher succeed with this result.
    subscriber.onComplete();
  }
}

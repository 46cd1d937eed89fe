/*
 * Bridges ZXingScannerView's result callback to a one-argument function. Each decoded Result given
 * to handleResult is passed to the wrapped function, and its return value is ignored.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import com.google.zxing.Result;

import kotlin.jvm.functions.Function1;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

final class ScanCallback implements ZXingScannerView.ResultHandler {

    private final Function1 function;

    ScanCallback(Function1 function) {
        this.function = function;
    }

    @Override
    public final void handleResult(Result result) {
        this.function.invoke(result);
    }
}

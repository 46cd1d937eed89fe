/*
 * Returns the decoded text of a ZXing Result; listenScanner maps every scan through INSTANCE
 * before parsing the text as a URI.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import com.google.zxing.Result;

import io.reactivex.functions.Function;

final class ScanResultMapper<T, R> implements Function<Result, String> {
    public static final ScanResultMapper INSTANCE = new ScanResultMapper<>();

    ScanResultMapper() {
    }

    @Override
    public final String apply(Result it) {
        return it.getText();
    }
}

// Stand-in for RxPaparazzo (not served by Maven), written from this app's callers: it hands the pick
// to the device's own camera or gallery app through an intent and keeps the result as a file in
// the cache folder; it does not crop.
package com.miguelbcr.ui.rx_paparazzo2.entities;

/** The outcome of a pick: the activity result code and, with RESULT_OK, the picked data. */
public class Response<T, D> {
    private final T targetUI;
    private final int resultCode;
    private final D data;

    public Response(T targetUI, int resultCode, D data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public T targetUI() {
        return targetUI;
    }

    public int resultCode() {
        return resultCode;
    }

    public D data() {
        return data;
    }
}

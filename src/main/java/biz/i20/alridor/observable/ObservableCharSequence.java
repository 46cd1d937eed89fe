/*
 * Data-binding char sequence field that starts as an empty string rather than null.
 */
package biz.i20.alridor.observable;

public class ObservableCharSequence extends androidx.databinding.ObservableField<CharSequence> {

    public ObservableCharSequence() {
        super("");
    }

}

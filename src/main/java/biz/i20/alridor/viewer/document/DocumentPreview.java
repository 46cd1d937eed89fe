package biz.i20.alridor.viewer.document;

import android.view.View;

/**
 * A document shown inside a list row.
 */
public interface DocumentPreview {
    /** Shows the document in the given row view and makes a tap on the row open it. */
    void bind(View view);
}

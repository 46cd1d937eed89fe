package biz.i20.alridor.viewer.document;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.data.database.content.media.DocumentContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one document into a row (its name in the row's title view) and hands the document to the
 * listener when the row is tapped.
 */
public final class DocumentPreviewController implements DocumentPreview {
    private final DocumentContent document;
    private final Function1<? super DocumentContent, Unit> onOpen;

    public DocumentPreviewController(DocumentContent document, Function1<? super DocumentContent, Unit> onOpen) {
        this.document = document;
        this.onOpen = onOpen;
    }

    @Override
    public void bind(View view) {
        TextView title = view.findViewById(ViewIds.title);
        if (title != null) {
            title.setText(document.getName());
        }
        view.setOnClickListener(v -> onOpen.invoke(document));
    }
}

/*
 * Global layout callback that focuses a note's text input and puts the cursor at its end, used
 * when an existing note opens for editing.
 */
package biz.i20.alridor.component;

import android.view.ViewTreeObserver;
import android.widget.EditText;

import app.ui.text.ViewExtensionsKt;
import biz.i20.alridor.binding.TwoInputBinding;

import kotlin.jvm.internal.Intrinsics;

final class NoteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TwoInputBinding binding;

    NoteLayoutListener(TwoInputBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onGlobalLayout() {
        binding.noteText.requestFocus();
        EditText noteText = binding.noteText;
        Intrinsics.checkNotNullExpressionValue(noteText, "binding.noteText");
        ViewExtensionsKt.placeCursorToEnd(noteText);
    }
}

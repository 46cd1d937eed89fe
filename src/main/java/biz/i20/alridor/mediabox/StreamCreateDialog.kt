/*
 * Shows a dialog with a form that collects a title and description for a new stream, then hands
 * them to a callback. show creates one mutable CreateStreamRequest. The callbacks it gives
 * buildFormView write the trimmed text of each field into that request, through a
 * TextChangedWatcher on each field. The positive button passes that same request on only if its
 * title is not blank; otherwise a warning is shown. Cancel registers no listener, so
 * onRequestPrepared is not called.
 */
package biz.i20.alridor.mediabox

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.ui.text.dpToPx
import biz.alridor.ids.R
import biz.i20.alridor.alert.ui.AlertManager
import biz.i20.alridor.util.dialog.Dialogs
import biz.i20.fire_android.ui.TextChangedWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

object StreamCreateDialog {

    /**
     * Baut das Formular fuer das Erstellen eines neuen Streams.
     */
    private fun buildFormView(
        context: Context,
        onTitleChanged: (CharSequence) -> Unit,
        onDescriptionChanged: (CharSequence) -> Unit
    ): View {
        val result = LinearLayout(context)
        // Converts 16 dp to pixels, used as equal padding on all four sides.
        val padding = 16.dpToPx()
        result.setPadding(padding, padding, padding, padding)
        result.orientation = LinearLayout.VERTICAL

        // Titel fuer den neuen Stream.
        TextInputLayout(
            ContextThemeWrapper(
                result.context,
                R.style.Component_AuthNg_TextInput
            )
        ).apply {
            // The field itself gets the plain context, while the wrapping layout gets the themed
            // one. also(::addView) nests the field inside that layout.
            TextInputEditText(context).apply {
                hint = context.getString(R.string.start_stream_dialog_title_hint)
                // Only the title field is set single-line; the description field gets no such
                // call.
                setSingleLine(true)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_dark_primary
                    )
                )

                // Routes title edits to onTitleChanged so show can record them.
                val watcher =
                    TextChangedWatcher(onTitleChanged)

                addTextChangedListener(watcher)
            }.also(::addView)
        }.also(result::addView)

        // Beschreibung fuer den neuen Stream.
        TextInputLayout(
            ContextThemeWrapper(
                result.context,
                R.style.Component_AuthNg_TextInput
            )
        ).apply {
            TextInputEditText(context).apply {
                hint = context.getString(R.string.start_stream_dialog_description_hint)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_dark_primary
                    )
                )

                // Routes description edits to onDescriptionChanged, mirroring the title field.
                val watcher =
                    TextChangedWatcher(onDescriptionChanged)

                addTextChangedListener(watcher)
            }.also(::addView)
        }.also(result::addView)

        return result
    }

    /**
     * Zeigt den Dialog an.
     */
    fun show(
        ctx: Context,
        onRequestPrepared: (CreateStreamRequest) -> Unit
        ) {
        // Shared state between the field callbacks and the button handler, which reads whatever
        // was last written here.
        val request = CreateStreamRequest()
        val formView = buildFormView(
            ctx,
            { request.title = it.toString().trim() },
            { request.description = it.toString().trim() }
        )
        Dialogs.INSTANCE.createMessageTextDialog(ctx, null).apply {
            setView(formView)
            setPositiveButton(ctx.getString(R.string.start_stream_dialog_positive_btn)) {
                x, y ->
                if (request.title.isNotBlank()) {
                    // Passes the same instance the callbacks filled, not a snapshot.
                    onRequestPrepared(request)
                } else {
                    AlertManager.INSTANCE.showWarning(ctx.getString(R.string.start_stream_dialog_missing_title))
                }
            }
            setNegativeButton(android.R.string.cancel, null)
        }.show()
    }

}

/*
 * Renders a field value as a material text input whose look comes from a pluggable styler. The
 * companion factory is the only way to build one, choosing default or email styling. createView
 * builds the layout and edit text and must come before renderModel, which fills the hint and text
 * from the model.
 */
package biz.i20.alridor.ui.field.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import biz.alridor.ids.StyleIds;
import biz.i20.alridor.profile.field.MutableFieldValue;
import biz.i20.alridor.form.presenter.FieldLabels;
import biz.i20.alridor.ui.field.ModelItem;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputItem extends ModelItem {
    public static final TextInputFactory Companion = new TextInputFactory();

    /**
     * Both views are null until createView runs.
     */
    private TextInputLayout inputLayout;
    private TextInputEditText inputEditText;
    private final TextStyler styler;

    private TextInputItem(MutableFieldValue vm, TextStyler textStyler) {
        super(vm);
        styler = textStyler;
    }

    @Override
    public View createView(@NonNull Context ctx, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Only the layout gets the themed wrapper; the edit text is built from the plain context.
        inputLayout = new TextInputLayout(new ContextThemeWrapper(ctx, StyleIds.GeneralTextInputLayoutTheme_CreateEvent));
        inputEditText = new TextInputEditText(ctx);
        styler.style(inputLayout, inputEditText);

        inputLayout.addView(inputEditText);
        return inputLayout;
    }

    @Override
    public void renderModel(@NonNull MutableFieldValue vm) {
        inputLayout.setHint(FieldLabels.instance.buildRequiredLabel(vm));
        final Object value = vm.getValue();
        // A null value clears the text; any other value shows its toString, so a number appears in
        // its decimal form.
        inputEditText.setText(value != null? value.toString() : null);
    }

    // Factory
    public static final class TextInputFactory {

        private TextInputFactory() {
        }

        public final TextInputItem createDefault(MutableFieldValue vm) {
            // Each item gets its own new styler instance.
            return new TextInputItem(vm, new DefaultTextStyler());
        }

        public final TextInputItem createEmail(MutableFieldValue vm) {
            return new TextInputItem(vm, new EmailStyler());
        }
    }
}

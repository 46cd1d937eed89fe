/*
 * Gives a material text input its standard colors: a secondary dark color list for the layout's
 * hint and a primary dark color for the entered text, both resolved through the layout's context.
 */
package biz.i20.alridor.ui.field.text;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DefaultTextStyler implements TextStyler {

    @Override
    public void style(@NonNull TextInputLayout til, @NonNull TextInputEditText tiet) {
        Context context = til.getContext();
        til.setHintTextColor(ContextCompat.getColorStateList(context, ColorIds.text_dark_secondary));
        tiet.setTextColor(ContextCompat.getColor(context, ColorIds.text_dark_primary));
    }

}

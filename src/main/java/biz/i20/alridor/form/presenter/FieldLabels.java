/*
 * Builds the views shared by form fields: a vertical layout with a small, secondary-colored label
 * above the field's own view, the two text styles used for them, and a label ending in a red
 * asterisk for required fields. It is a stateless singleton reached through instance.
 * createTextLabel is createLabelLayout with a primary-styled TextView as the labeled view.
 */
package biz.i20.alridor.form.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.util.ViewGroupUtilsKt;
import biz.alridor.ids.ColorIds;
import biz.i20.alridor.profile.field.MutableFieldValue;
import biz.i20.alridor.util.ViewHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FieldLabels {

    public static final FieldLabels instance;

    private FieldLabels() {
        super();
    }

    public final TextView createSecondaryText(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The size is in scaled pixels, the unit setTextSize uses by default: 12 here against 16
        // for primary text.
        TextView label = ViewHelper.instance.createTextView(ctx);
        label.setTextSize(12F);
        label.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_secondary));
        return label;
    }

    public final TextView createPrimaryText(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        TextView label = ViewHelper.instance.createTextView(ctx);
        label.setTextSize(16F);
        label.setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary));
        return label;
    }

    public final FieldViewHolder<TextView> createTextLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return createLabelLayout(ctx, new LabelViewCreator(ctx));
    }

    public final <T extends View> FieldViewHolder<T> createLabelLayout(Context ctx, Function0<? extends T> viewToLabelCreator) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(viewToLabelCreator, "viewToLabelCreator");
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = createSecondaryText(ctx);
        // The label goes to the layout ahead of the created view, and the holder keeps both so
        // callers can fill them without looking them up again.
        T view = viewToLabelCreator.invoke();
        ViewGroupUtilsKt.addViewsVarargs(layout, label, view);
        return new FieldViewHolder<>(layout, label, view);
    }

    public final CharSequence buildRequiredLabel(MutableFieldValue model) {
        Intrinsics.checkNotNullParameter(model, "model");
        String labelStr = model.getLabel();
        // A null label becomes empty, so the result is then just " *"; a label "Name" gives "Name
        // *".
        if(labelStr == null) {
            labelStr = "";
        }

        SpannableStringBuilder building = new SpannableStringBuilder();
        building.append(labelStr)
                .append(" ");

        // the appended asterisk is drawn in red
        ForegroundColorSpan builder = new ForegroundColorSpan(-65536);

        // cursor marks where the asterisk starts: for "Name" the text so far is "Name " with
        // length 5, so the span covers 5 to 6, just the asterisk.
        int cursor = building.length();
        building.append("*");
        building.setSpan(builder, cursor, building.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return building;
    }

    static {
        instance = new FieldLabels();
    }
}

/*
 * Holds a row made of a title text and a value text. The value text shows the value, or a default
 * when the value is null, and a tap anywhere on the row goes to a callback that can be replaced.
 * The nested factory inflates the row layout, finds both text views and builds the holder.
 * setValue and setDefaultValue each store their field and then redraw the value text through
 * updateText, so the order in which they are called does not matter.
 */
package biz.i20.alridor.generaloption;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.viewholder.BaseViewHolder;

import app.ui.text.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralOptionViewHolder extends BaseViewHolder {

    /**
     * Starts as the shared do-nothing callback, so a tap before setOnClickListener has no effect.
     * The row's click handler reads this field on every tap, so a replacement takes effect at
     * once.
     */
    private Function0<Unit> onClickListener;

    private final TextView titleView;

    private final TextView valueView;

    /**
     * This is the fallback text, shown only while value is null.
     */
    private CharSequence defaultValue;

    private CharSequence value;

    /**
     * A single factory object is shared by all callers, and GeneralOptionAdapter builds its
     * holders through it.
     */
    public static final ViewHolderFactory factory = new ViewHolderFactory(null);

    public GeneralOptionViewHolder(View root, TextView titleView, TextView valueView) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(titleView, "titleView");
        Intrinsics.checkNotNullParameter(valueView, "valueView");
        this.titleView = titleView;
        this.valueView = valueView;
        this.onClickListener = DefaultOptionClick.INSTANCE;
        // The root view takes taps for the whole row. The listener looks up the current callback
        // each time instead of keeping the one set here.
        root.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public final void onClick(final View view) {
                getOnClickListener().invoke();
            }
        });
    }

    public final Function0<Unit> getOnClickListener() {
        return this.onClickListener;
    }

    public final void setOnClickListener(final Function0<Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "<set-?>");
        this.onClickListener = onClickListener;
    }

    public final void setDefaultValue(final CharSequence defaultValue) {
        this.defaultValue = defaultValue;
        this.updateText();
    }

    public final void setTitle(final CharSequence title) {
        // The title goes straight to the view through setTextOrGone and is not stored, unlike the
        // value.
        ViewExtensionsKt.setTextOrGone(this.titleView, title);
    }

    /**
     * Recomputes the shown text from both fields. Example: with value null and defaultValue "None"
     * the view shows "None". A later setValue("On") shows "On", and setValue(null) falls back to
     * "None" again. If both fields are null, the text view receives null.
     */
    private void updateText() {
        final CharSequence value = this.value;
        final TextView valueView = this.valueView;
        CharSequence text;
        if (value != null) {
            text = value;
        }
        else {
            text = this.defaultValue;
        }
        valueView.setText((CharSequence) text);
    }

    public final void setValue(final CharSequence value) {
        this.value = value;
        this.updateText();
    }

    public static final class ViewHolderFactory {
        private ViewHolderFactory() {
        }

        public ViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final GeneralOptionViewHolder create(final Context context, final ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            // attachToRoot is false, so the row is inflated with the parent's layout params but is
            // not added to the parent. Attaching it is left to the caller.
            final View inflate = LayoutInflater.from(context).inflate(LayoutIds.partial_general_option, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "root");
            // Each lookup is checked with checkNotNullExpressionValue, which throws if the layout
            // lacks that id.
            final TextView textView = (TextView) inflate.findViewById(ViewIds.title);
            Intrinsics.checkNotNullExpressionValue(textView, "root.title");
            final TextView textView2 = (TextView) inflate.findViewById(ViewIds.value);
            Intrinsics.checkNotNullExpressionValue(textView2, "root.value");
            return new GeneralOptionViewHolder(inflate, textView, textView2);
        }

    }
}

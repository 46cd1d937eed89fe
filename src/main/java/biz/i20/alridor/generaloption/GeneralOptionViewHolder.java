package biz.i20.alridor.generaloption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.screens.content.component.items.viewholder.BaseViewHolder;

import app.ui.text.ViewExtensionsKt;

import kotlin.a0;
import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;

/**
 * Row with a title and a value; the value text falls back to a default when no value is set.
 */
public final class GeneralOptionViewHolder extends BaseViewHolder {

    private kotlin.h0.c.a<a0> onClickListener;

    private final TextView titleView;

    private final TextView valueView;

    private CharSequence defaultValue;

    private CharSequence value;

    public static final ViewHolderFactory factory = new ViewHolderFactory(null);

    public GeneralOptionViewHolder(View root, TextView titleView, TextView valueView) {
        l_2.g(root, "root");
        l_2.g(titleView, "titleView");
        l_2.g(valueView, "valueView");
        super(root);
        this.titleView = titleView;
        this.valueView = valueView;
        // Click does nothing until a listener is set.
        this.onClickListener = DefaultOptionClick.INSTANCE;
        root.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            public final void onClick(final View view) {
                getOnClickListener().c();
            }
        });
    }

    public final kotlin.h0.c.a<a0> getOnClickListener() {
        return this.onClickListener;
    }

    public final void setOnClickListener(final kotlin.h0.c.a<a0> onClickListener) {
        l_2.g(onClickListener, "<set-?>");
        this.onClickListener = onClickListener;
    }

    public final void setDefaultValue(final CharSequence defaultValue) {
        this.defaultValue = defaultValue;
        this.updateText();
    }

    /**
     * Hides the title view when the text is empty or null.
     */
    public final void setTitle(final CharSequence title) {
        ViewExtensionsKt.setTextOrGone(this.titleView, title);
    }

    /**
     * A set value always wins, even an empty one; only null falls back to the default, and a null
     * default leaves the text empty.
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

        public ViewHolderFactory(h_2 marker) {
            this();
        }

        public final GeneralOptionViewHolder create(final Context context, final ViewGroup viewGroup) {
            l_2.g(context, "ctx");
            // Inflated without attaching; the list's parent adds the row itself.
            final View inflate = LayoutInflater.from(context).inflate(LayoutIds.partial_general_option, viewGroup, false);
            l_2.f(inflate, "root");
            final TextView textView = (TextView) inflate.findViewById(ViewIds.title);
            l_2.f(textView, "root.title");
            final TextView textView2 = (TextView) inflate.findViewById(ViewIds.value);
            l_2.f(textView2, "root.value");
            return new GeneralOptionViewHolder(inflate, textView, textView2);
        }

    }
}

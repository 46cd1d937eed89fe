/*
 * Default presenter for a FieldValue. createView builds a labeled layout whose value view is a
 * TextView and keeps its holder; renderModel, reached through bindView, writes the label and then
 * the value's text as HTML into that holder.
 */
package biz.i20.alridor.form.presenter.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;
import biz.i20.alridor.profile.field.FieldValue;
import biz.i20.alridor.form.presenter.FieldLabels;
import biz.i20.alridor.form.presenter.FieldViewHolder;

import kotlin.jvm.internal.Intrinsics;

public class TextFieldPresenter extends ModelFieldPresenter {

    /**
     * Null until createView runs; subclasses reach it through getViewHolder, which throws an
     * uninitialized-property error instead of a null pointer exception.
     */
    protected FieldViewHolder<TextView> viewHolder;

    protected final FieldViewHolder<TextView> getViewHolder() {
        FieldViewHolder<TextView> t = this.viewHolder;
        if(t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vh");
        }

        return t;
    }

    public TextFieldPresenter(FieldValue vm) {
        super(vm);
        Intrinsics.checkNotNullParameter(vm, "vm");
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each call replaces the holder, so later renders go only to the newest view.
        viewHolder = FieldLabels.instance.createTextLabel(ctx);
        LinearLayout table = viewHolder.getTable();
        return table;
    }

    @Override
    public void renderModel(FieldValue model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.viewHolder.getLabel().setText(model.getLabel());
        Object value = model.getValue();
        // A null value passes null to setHtml, not an empty string.
        ViewExtensionsKt.setHtml(this.viewHolder.getView(), value != null ? value.toString() : null);
    }
}

/*
 * Shows an email field as link-colored text and, once bound, opens an email to the field's value
 * when the text is tapped. TextFieldPresenter builds and fills the label layout; this class
 * recolors the value view after the parent's createView and attaches the click listener after the
 * parent's bindView, so createView has to run before bindView.
 */
package biz.i20.alridor.form.presenter.contact;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;
import biz.i20.alridor.profile.field.FieldValue;
import biz.i20.alridor.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmailFieldPresenter extends TextFieldPresenter {

    private final Activity activity;
    /**
     * Static bridge that lets the anonymous click listener read the private value string.
     */
    public static final String valueStringOf(EmailFieldPresenter s) {
        return s.getValueString();
    }
    /**
     * Reads the model when called, so a tap uses the value held at that moment; a null value gives
     * an empty string.
     */
    private String getValueString() {
        Object v = this.getModel().getValue();
        if(v != null) {
            String text = v.toString();
            if(text != null)
                return text;
        }
        return "";
    }

    public EmailFieldPresenter(Activity activity, FieldValue vm) {
        super(vm);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View v = super.createView(ctx, inflater, parent);
        TextView tv = (TextView)getViewHolder().getView();
        tv.setTextColor(ContextCompat.getColorStateList(this.activity, ColorIds.zalvero_text_color_link_selector));
        return v;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public void bindView(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.bindView(v);
        // Each bindView call sets a new listener, which replaces the earlier one on the same view.
        getViewHolder().getView().setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // mask 4 leaves the third argument at its default value
                AppUtils.sendEmail$default(AppUtils.INSTANCE, getActivity(), EmailFieldPresenter.valueStringOf(EmailFieldPresenter.this), null, 4, null);
            }
        }));
    }
}

/*
 * Shows a phone field as link-colored text that starts a dial action for its value when tapped.
 * TextFieldPresenter supplies the layout and text; this class recolors the value view after the
 * parent's createView and sets the click listener after the parent's bindView, so createView must
 * come first or getViewHolder throws.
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

public final class PhoneFieldPresenter extends TextFieldPresenter {

    private final Activity activity;

    /**
     * Static access to the private value string for the anonymous listener.
     */
    public static final String phoneValueOf(PhoneFieldPresenter p) {
        return p.getValueString();
    }

    /**
     * Read when the view is tapped; a null value yields an empty string, so the dial target
     * becomes just "tel:".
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

    public PhoneFieldPresenter(Activity activity, FieldValue vm) {
        super(vm);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View v = super.createView(ctx, inflater, parent);
        TextView tv = (TextView)this.getViewHolder().getView();
        tv.setTextColor(ContextCompat.getColorStateList(this.activity, ColorIds.zalvero_text_color_link_selector));
        return v;
    }

    @Override
    public void bindView(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.bindView(v);
        getViewHolder().getView().setOnClickListener((new OnClickListener() {
            @Override
            public final void onClick(View s) {
                // The value is appended unchanged after the tel: scheme, so a value "555 0100"
                // gives "tel:555 0100" with no reformatting.
                AppUtils.INSTANCE.dialPhone(getActivity(), "tel:" + PhoneFieldPresenter.phoneValueOf(PhoneFieldPresenter.this));
            }
        }));
    }
}

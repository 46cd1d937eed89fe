/*
 * Holds the about footer's three text views and fills each one from an AboutFooterVm through a
 * format string resource. The nested Factory inflates the footer layout without attaching it to
 * the parent. holderFromView then finds the name, version and build views by id, so it expects a
 * view from that layout.
 */
package biz.i20.alridor.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.base.ViewBinder;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AboutFooterViewHolder extends AlertViewHolder {
    /**
     * This is the one shared factory. The private constructor is reached through the marker
     * overload, which ignores its null argument.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
    private final TextView buildView;
    private final TextView nameView;
    private final TextView versionView;

    public AboutFooterViewHolder(View root, TextView nameTv, TextView versionTv, TextView buildTv) {
        super(root);

        this.nameView = nameTv;
        this.versionView = versionTv;
        this.buildView = buildTv;
    }

    public final void bind(AboutFooterVm vm) {
        this.nameView.setText(getFormattedString(StringIds.about_component_name, vm.name()));
        this.versionView.setText(getFormattedString(StringIds.about_component_version, vm.version()));
        // The build number is boxed so it can be passed as a format argument like the string
        // values.
        this.buildView.setText(getFormattedString(StringIds.about_component_build, Integer.valueOf(vm.build())));
    }

    public static final class Factory extends ViewBinder<AboutFooterViewHolder> {
        private Factory() {
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            // attachToRoot is false, so the parent only supplies layout params and attaching is
            // left to the caller.
            View inflate = LayoutInflater.from(ctx).inflate(LayoutIds.view_about_footer, parent, false);

            return inflate;
        }

        @Override
        public AboutFooterViewHolder holderFromView(View v) {
            TextView nameView = (TextView) v.findViewById(ViewIds.name);
            TextView versionView = (TextView) v.findViewById(ViewIds.version);
            TextView buildView = (TextView) v.findViewById(ViewIds.build);

            return new AboutFooterViewHolder(v, nameView, versionView, buildView);
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Fills the about footer with the app's display name, version name and version code. Each time a
 * view holder is attached, onViewSet builds a fresh AboutFooterVm and passes it to the holder's
 * bind.
 */
package biz.i20.alridor.about;

import android.content.Context;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.application.ZalveroConfig;
import biz.i20.alridor.branding.ImageFrameProvider;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

public final class AboutFooterPresenter extends AlertItemAdapter<AboutFooterViewHolder> {
    private final Context context;

    public AboutFooterPresenter(Context ctx) {
        super(AboutFooterViewHolder.FACTORY);

        this.context = ctx;
    }

    /**
     * Config and app name are read on every call, not cached, so each bind shows the values
     * current at that moment.
     */
    private final AboutFooterVm buildViewModel() {
        ZalveroConfig config = ZalveroViewsKt.getApp().getConfig();
        return new AboutFooterVm(ImageFrameProvider.Companion.getInstance().getAppName(context), config.getVersionName(), config.getVersionCode());
    }

    @Override
    public void onViewSet(AboutFooterViewHolder v) {
        super.onViewSet(v);
        v.bind(buildViewModel());
    }
}

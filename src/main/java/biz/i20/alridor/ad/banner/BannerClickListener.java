package biz.i20.alridor.ad.banner;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ImageOnlyBinding;
import biz.i20.alridor.analytics.ScreenEventLogger;
import biz.i20.alridor.ng.model.server.response.BannerListResponse;
import biz.i20.alridor.ui.BannerDetailsDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handling for banner slides: it attaches to the holder's root view and opens a details
 * dialog.
 */
public final class BannerClickListener extends f.m.a.a0.a<BannerItem> {
    private final androidx.appcompat.app.c_2 activity;

    public BannerClickListener(androidx.appcompat.app.c_2 activity) {
        super();
        Intrinsics.g(activity,"activity");
        this.activity = activity;
    }

    @Override
    public View a(RecyclerView.d0 viewHolder) {
        Intrinsics.g(viewHolder, "viewHolder");
        boolean zCheck =
            viewHolder instanceof AdBannerViewHolder;
        View view = null;
        BindingViewHolder holder = (AdBannerViewHolder)
            (!zCheck ? null : viewHolder);
        if (holder != null) {
            ViewDataBinding ribbon = (ImageOnlyBinding) holder.getBinding();
            if (ribbon != null) {
                view = ribbon.getRoot();
            }
        }
        return view;
    }

    @Override
    public void c(
        View v,
        int position,
        f.m.a.b<BannerItem> fastAdapter,
        BannerItem item) {
        Intrinsics.checkNotNullParameter(v,"v");
        Intrinsics.g(fastAdapter,"fastAdapter");
        Intrinsics.checkNotNullParameter(item,"item");
        // The click is logged with the banner's button address before the dialog opens; a banner
        // without a model would fail here.
        final BannerListResponse.Banner banner =
            item.getModel();
        ScreenEventLogger.INSTANCE
            .logBannerClick(banner.getButtonUrl());
        // The dialog is shown through the activity's fragment manager with no tag.
        BannerDetailsDialog.Companion.newInstance(banner).Y2(
            this.activity.u(),
            null);
    }
}

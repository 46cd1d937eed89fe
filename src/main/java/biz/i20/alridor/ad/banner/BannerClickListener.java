/*
 * Handles taps on banner slides in the advertising carousel. onBind picks which view to listen on
 * for each slide holder. onClick logs the banner's button URL and opens a BannerDetailsDialog for
 * that banner in the given activity.
 */
package biz.i20.alridor.ad.banner;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ImageOnlyBinding;
import biz.i20.alridor.analytics.ScreenEventLogger;
import biz.i20.alridor.broadcast.model.BannersResponse;
import biz.i20.alridor.ui.BannerDetailsDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener extends com.mikepenz.fastadapter.listeners.ClickEventHook<BannerItem> {
    private final androidx.appcompat.app.AppCompatActivity activity;

    public BannerClickListener(androidx.appcompat.app.AppCompatActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity,"activity");
        this.activity = activity;
    }

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Only AdBannerViewHolder holders get a click target; for any other holder onBind returns
        // null, which FastAdapter event hooks take to mean there is nothing to bind.
        boolean zCheck =
            viewHolder instanceof AdBannerViewHolder;
        View view = null;
        BindingViewHolder holder = (AdBannerViewHolder)
            (!zCheck ? null : viewHolder);
        if (holder != null) {
            // The whole root of the slide's image binding is the click target, not a child view.
            ViewDataBinding ribbon = (ImageOnlyBinding) holder.getBinding();
            if (ribbon != null) {
                view = ribbon.getRoot();
            }
        }
        return view;
    }

    @Override
    public void onClick(
        View v,
        int position,
        com.mikepenz.fastadapter.FastAdapter<BannerItem> fastAdapter,
        BannerItem item) {
        Intrinsics.checkNotNullParameter(v,"v");
        Intrinsics.checkNotNullParameter(fastAdapter,"fastAdapter");
        Intrinsics.checkNotNullParameter(item,"item");
        final BannersResponse.Banner banner =
            item.getModel();
        ScreenEventLogger.instance
            .logBannerClick(banner.getButtonUrl());
        // The dialog is shown with a null tag on the support fragment manager of the activity
        // given to the constructor.
        BannerDetailsDialog.Companion.newInstance(banner).show(
            this.activity.getSupportFragmentManager(),
            null);
    }
}

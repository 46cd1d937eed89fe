/*
 * Shows the advertising row as a horizontal, page-snapping carousel of BannerItem slides and keeps
 * it in step with a BannerInteractor. While the row's view is attached to a window, it subscribes
 * to the interactor's banner stream on the main thread and replaces the adapter's items on each
 * emission. On detach it drops that subscription. Taps on slides go to BannerClickListener, which
 * opens the banner details through the given activity.
 */
package biz.i20.alridor.ad.banner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.tracking.TrackingKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.reactivex.disposables.SerialDisposable;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.broadcast.model.BannersResponse;
import biz.i20.alridor.util.ErrorLogger;
import biz.i20.alridor.binding.ItemAdvertizingBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingViewHolder
        extends BindingViewHolder<Unit, ItemAdvertizingBinding> {
    public static final Companion Companion = new Companion(null);
    private final androidx.appcompat.app.AppCompatActivity activity;
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<BannerItem> adapter;
    /**
     * Holds at most one live banner subscription: set() disposes whatever it held before, so
     * attaching again never leaves two subscriptions updating the adapter.
     */
    private final SerialDisposable bannersSubscription = new SerialDisposable();
    private final Context context;

    public AdvertisingViewHolder(
        ItemAdvertizingBinding binding,
        BannerInteractor interactor,
        Component component,
        androidx.appcompat.app.AppCompatActivity activity) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding,"binding");
        Intrinsics.checkNotNullParameter(interactor,"interactor");
        Intrinsics.checkNotNullParameter(component,"component");
        Intrinsics.checkNotNullParameter(activity,"activity");
        this.activity = activity;
        Context context = BindingExtensionsKt.getContext(binding);
        this.context = context;
        this.adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        new ArrayList<>();
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        setIsRecyclable(false);
        RecyclerView recyclerView = binding.componentSliderRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView,
                "binding.componentSliderRecycler");
        // A horizontal layout together with the PagerSnapHelper attached below makes the slider
        // settle on one slide at a time after a scroll or fling.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false));
        RecyclerView recyclerView2 = binding.componentSliderRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2,
                "binding.componentSliderRecycler");
        com.mikepenz.fastadapter.FastAdapter fastAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(this.adapter);
        // The hook opens the details dialog through the same activity that was passed to this
        // holder.
        fastAdapter.addEventHook(new BannerClickListener(activity));
        recyclerView2.setAdapter(fastAdapter);
        new PagerSnapHelper().attachToRecyclerView(binding.componentSliderRecycler);
        // Each load of the interactor replaces the slides, one per banner.
        TrackingKt.track(bannersSubscription, component);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // BehaviorSubject replays its latest value to a new subscriber, so each attach
                // rebuilds the slides at once from the last known response. observeOn moves the
                // adapter updates onto the main thread.
                bannersSubscription.set(interactor.getBanners().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    // A Result with no value gives an empty list, so adapter.set clears the
                    // slider.
                    List<BannersResponse.Banner> banners = result.getValue() == null ? new ArrayList<>() : result.getValue().getBanners();
                    List<BannerItem> slides = new ArrayList<>();
                    // Every slide receives the total count, so with three banners each BannerItem
                    // gets index 3.
                    for (BannersResponse.Banner banner : banners) slides.add(new BannerItem(banner, banners.size(), activity));
                    adapter.set(slides);
                }, ErrorLogger::logError));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Setting an already-disposed Disposable disposes the live subscription, so a
                // detached row stops receiving banners until it is attached again.
                bannersSubscription.set(Disposables.disposed());
            }
        });
    }

    public static final void storeEnabled(boolean enabled) {
        // Does nothing.
    }

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker DefaultConstructorMarker) {
            this();
        }

        /**
         * Called with false from each AdvertisingItem constructor; it forwards the flag to
         * storeEnabled.
         */
        public final void setEnabled(boolean enabled) {
            AdvertisingViewHolder.storeEnabled(enabled);
        }
    }
}

/*
 * Holds the views of a map screen: filter, search, map and snippet containers plus zoom-in,
 * zoom-out and my-location buttons, and routes their events to replaceable callbacks. Creator
 * inflates the layout and finds each child by id to build the holder. Button clicks and snippet or
 * phone selections coming from the snippet controller all look up the current callback at dispatch
 * time, so setters may run at any point after construction. showPlace obtains or reuses the
 * snippet view, binds place data and fades it in; clearSnippet fades it out if a view exists.
 */
package app.geomap.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.ui.text.ViewExtensionsKt;
import app.res.LayoutIds;
import app.res.ViewIds;
import geomap.model.GeoMapEvent;
import geomap.model.GeoMapPlace;
import geomap.model.PhoneNumber;
import app.map.hours.MapSnippetController;
import app.map.hours.MapSnippetInfo;
import app.map.hours.MapSnippetView;
import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GeoMapView extends BaseViewHolder {
    /**
     * Single shared binder, built through the marker constructor, which simply delegates to the
     * private one.
     */
    public static final Creator CREATOR = new Creator(null);
    private final ViewGroup filterContainer;
    private final ViewGroup mapContainer;
    private final FloatingActionButton myLocationButton;
    /**
     * The five callback fields are mutable and never null: the constructor seeds them with shared
     * no-op objects and every setter rejects null.
     */
    private Function0<Unit> onMyLocation;
    private Function1<? super PhoneNumber, Unit> onPhoneSelected;
    private Function1<? super MapSnippetInfo, Unit> onSnippetSelected;
    private Function0<Unit> onZoomIn;
    private Function0<Unit> onZoomOut;
    /**
     * Created as the last step of the constructor, after all callback fields have their defaults,
     * and handed adapters rather than the callbacks themselves.
     */
    private final MapSnippetController snippetController;
    private final ViewGroup snippetContainer;
    private final ViewGroup searchContainer;
    private final FloatingActionButton zoomInButton;
    private final FloatingActionButton zoomOutButton;

    /**
     * All eight arguments are checked for null before any is stored; root goes to the superclass
     * first because the holder is built around it.
     */
    public GeoMapView(View root, ViewGroup filterViewContainer, ViewGroup searchViewContainer, ViewGroup mapContainer, FloatingActionButton zoomInBtn, FloatingActionButton zoomOutBtn, FloatingActionButton myLocationBtn, ViewGroup snippetContainer) {
        super(root);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(root, "root");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterViewContainer, "filterViewContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(searchViewContainer, "searchViewContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapContainer, "mapContainer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoomInBtn, "zoomInBtn");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoomOutBtn, "zoomOutBtn");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myLocationBtn, "myLocationBtn");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snippetContainer, "snippetContainer");
        this.filterContainer = filterViewContainer;
        this.searchContainer = searchViewContainer;
        this.mapContainer = mapContainer;
        this.zoomInButton = zoomInBtn;
        this.zoomOutButton = zoomOutBtn;
        this.myLocationButton = myLocationBtn;
        this.snippetContainer = snippetContainer;
        // Every callback begins as Function0 shared no-op instance, so clicks before any setter runs do
        // nothing instead of failing on null.
        this.onZoomIn = DefaultZoomInAction.INSTANCE;
        this.onZoomOut = DefaultZoomOutAction.INSTANCE;
        this.onMyLocation = DefaultMyLocationAction.INSTANCE;
        this.onSnippetSelected = DefaultSnippetSelectedHandler.INSTANCE;
        this.onPhoneSelected = DefaultPhoneSelectedHandler.INSTANCE;
        // Each of the three button listeners follows the same pattern: one click invokes whatever
        // callback the matching getter returns at that moment.
        zoomInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback is read at click time, not captured here, so Function0 setter called later
                // still takes effect.
                GeoMapView.this.getOnZoomIn().invoke();
            }
        });
        zoomOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GeoMapView.this.getOnZoomOut().invoke();
            }
        });
        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GeoMapView.this.getOnMyLocation().invoke();
            }
        });
        // Local adapter bound to this GeoMapView; it forwards each snippet to the handler current
        // at call time, so setOnSnippetSelected after construction still reaches events raised
        // through the controller.
        final class SnippetListenerAdapter extends Lambda<Unit> implements Function1<MapSnippetInfo, Unit> {
            SnippetListenerAdapter() {
                super(1);
            }

            /**
             * Rejects a null snippet before forwarding, so the installed handler never sees null.
             */
            public final void dispatchSnippet(MapSnippetInfo snippetInfo) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snippetInfo, "it");
                GeoMapView.this.getOnSnippetSelected().invoke(snippetInfo);
            }

            @Override
            public Unit invoke(MapSnippetInfo snippetInfo) {
                dispatchSnippet(snippetInfo);
                return Unit.INSTANCE;
            }
        }
        // Phone counterpart of the snippet adapter: forwards each non-null phone number to the
        // handler that getOnPhoneSelected returns when the event arrives.
        final class PhoneListenerAdapter extends Lambda<Unit> implements Function1<PhoneNumber, Unit> {
            PhoneListenerAdapter() {
                super(1);
            }

            public final void dispatchPhone(PhoneNumber phone) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "it");
                GeoMapView.this.getOnPhoneSelected().invoke(phone);
            }

            @Override
            public Unit invoke(PhoneNumber phone) {
                dispatchPhone(phone);
                return Unit.INSTANCE;
            }
        }
        // Passing adapters instead of the current field values keeps the controller linked to
        // later setter calls; it receives the snippet adapter first and the phone adapter second.
        this.snippetController = new MapSnippetController(new SnippetListenerAdapter(), new PhoneListenerAdapter());
    }

    public final Function0<Unit> getOnZoomOut() {
        return this.onZoomOut;
    }

    public final ViewGroup getSearchContainer() {
        return this.searchContainer;
    }

    /**
     * Before the first showPlace the controller may have no view, and then this does nothing;
     * otherwise only fadeOut is called and nothing is removed.
     */
    public final void clearSnippet() {
        MapSnippetView view = this.snippetController.getView();
        if (view != null) {
            view.fadeOut();
        }
    }

    /**
     * The zoom-out flag comes first and the zoom-in flag second, the reverse of the field order,
     * so callers must keep that order.
     */
    public final void setZoomButtonsEnabled(boolean zoomOutEnabled, boolean zoomInEnabled) {
        this.zoomOutButton.setEnabled(zoomOutEnabled);
        this.zoomInButton.setEnabled(zoomInEnabled);
    }

    /**
     * Only turns the button on; no method in this class disables it again.
     */
    public final void enableMyLocationButton() {
        this.myLocationButton.setEnabled(true);
    }

    public final void setButtonsVisible(boolean visible) {
        // The loop applies the requested visibility to all three buttons, including my-location,
        // which the following call then overrides.
        for (FloatingActionButton button : CollectionsKt.listOf(this.zoomInButton, this.zoomOutButton, this.myLocationButton)) {
            ViewExtensionsKt.setVisibleOrGone(button, visible);
        }
        // The my-location button stays hidden whatever was requested.
        ViewExtensionsKt.setVisibleOrGone(this.myLocationButton, false);
    }

    public final void setOnMyLocation(Function0<Unit> action) {
        // Null is rejected; use Function0 no-op action to disable the button's effect.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.onMyLocation = action;
    }

    /**
     * Like the other setters, null is rejected, and the new handler takes effect on the next
     * selection because dispatch reads the field each time.
     */
    public final void setOnSnippetSelected(Function1<? super MapSnippetInfo, Unit> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onSnippetSelected = listener;
    }

    /**
     * The phone handler is read through getOnPhoneSelected at each selection, so replacing it
     * affects only later selections.
     */
    public final void setOnPhoneSelected(Function1<? super PhoneNumber, Unit> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onPhoneSelected = listener;
    }

    /**
     * The zoom-in listener fetches this value on every click, so a replacement applies from the
     * next click.
     */
    public final void setOnZoomIn(Function0<Unit> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.onZoomIn = action;
    }

    /**
     * The zoom-out listener fetches this value on every click, so a replacement applies from the
     * next click.
     */
    public final void setOnZoomOut(Function0<Unit> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.onZoomOut = action;
    }

    /**
     * Both arguments must be non-null; the place and its allowed events are wrapped into one
     * MapSnippetInfo for binding.
     */
    public final void showPlace(GeoMapPlace place, List<GeoMapEvent> allowedEvents) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(place, "place");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedEvents, "allowedEvents");
        MapSnippetInfo snippetInfo = new MapSnippetInfo(place, allowedEvents);
        // The snippet view is fetched or created inside snippetContainer with the holder's context
        // before binding, so the first call also builds the view that clearSnippet later fades.
        MapSnippetView snippetView = this.snippetController.getOrCreateView(getContext(), this.snippetContainer);
        this.snippetController.bind(snippetInfo);
        // Fading in only after bind means the view appears with the new place's data already
        // applied.
        snippetView.fadeIn();
    }

    public final ViewGroup getFilterContainer() {
        return this.filterContainer;
    }

    public final ViewGroup getMapContainer() {
        return this.mapContainer;
    }

    public final Function0<Unit> getOnMyLocation() {
        return this.onMyLocation;
    }

    public final Function1<MapSnippetInfo, Unit> getOnSnippetSelected() {
        // The field is stored with Function0 wildcard type and narrowed back here; this is sound because
        // the handler only ever receives MapSnippetInfo values.
        return (Function1<MapSnippetInfo, Unit>) this.onSnippetSelected;
    }

    /**
     * Narrowed from the wildcard field type the same way as the snippet handler; only PhoneNumber
     * values are ever passed to it.
     */
    public final Function1<PhoneNumber, Unit> getOnPhoneSelected() {
        return (Function1<PhoneNumber, Unit>) this.onPhoneSelected;
    }

    public final Function0<Unit> getOnZoomIn() {
        return this.onZoomIn;
    }

    /**
     * Inflates the map layout and wires each child view by id into Function0 GeoMapView.
     */
    public static final class Creator extends ViewBinder<GeoMapView> {
        /**
         * Private so that instances come only from CREATOR or the marker constructor.
         */
        private Creator() {
        }

        public Creator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
            View inflated = LayoutInflater.from(ctx).inflate(LayoutIds.view_map, parent, false);
            // Throws if inflate returned null, naming the expression in the message.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflated, "LayoutInflater.from(ctx)\u2026.view_map, parent, false)");
            return inflated;
        }

        @Override
        public GeoMapView holderFromView(View v) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
            // Each lookup is checked for null, so Function0 layout lacking any of these ids fails here
            // with the id named in the message.
            FrameLayout filterPanel = (FrameLayout) v.findViewById(ViewIds.filter_panel_container);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterPanel, "v.filter_panel_container");
            FrameLayout searchBar = (FrameLayout) v.findViewById(ViewIds.search_bar_container);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchBar, "v.search_bar_container");
            FrameLayout map = (FrameLayout) v.findViewById(ViewIds.map_container);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(map, "v.map_container");
            FloatingActionButton zoomIn = (FloatingActionButton) v.findViewById(ViewIds.zoom_in);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zoomIn, "v.zoom_in");
            FloatingActionButton zoomOut = (FloatingActionButton) v.findViewById(ViewIds.zoom_out);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zoomOut, "v.zoom_out");
            FloatingActionButton myLocation = (FloatingActionButton) v.findViewById(ViewIds.my_location);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(myLocation, "v.my_location");
            FrameLayout snippet = (FrameLayout) v.findViewById(ViewIds.snippet_container);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(snippet, "v.snippet_container");
            // Arguments follow the constructor order: filter, search, map, zoom in, zoom out, my
            // location, snippet; v itself becomes the holder's root.
            return new GeoMapView(v, filterPanel, searchBar, map, zoomIn, zoomOut, myLocation, snippet);
        }
    }
}

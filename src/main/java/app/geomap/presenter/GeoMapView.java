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
import kotlin.a0;
import kotlin.c0.o_2;
import kotlin.h0.c.a;
import kotlin.h0.c.l_2;
import kotlin.h0.d.m_2;

/**
 * Holds the map screen's views and routes button and snippet events to replaceable callbacks.
 */
public final class GeoMapView extends BaseViewHolder {
    public static final Creator CREATOR = new Creator(null);
    private final ViewGroup filterContainer;
    private final ViewGroup mapContainer;
    private final FloatingActionButton myLocationButton;
    private a<a0> onMyLocation;
    private l_2<? super PhoneNumber, a0> onPhoneSelected;
    private l_2<? super MapSnippetInfo, a0> onSnippetSelected;
    private a<a0> onZoomIn;
    private a<a0> onZoomOut;
    private final MapSnippetController snippetController;
    private final ViewGroup snippetContainer;
    private final ViewGroup searchContainer;
    private final FloatingActionButton zoomInButton;
    private final FloatingActionButton zoomOutButton;

    public GeoMapView(View root, ViewGroup filterViewContainer, ViewGroup searchViewContainer, ViewGroup mapContainer, FloatingActionButton zoomInBtn, FloatingActionButton zoomOutBtn, FloatingActionButton myLocationBtn, ViewGroup snippetContainer) {
        super(root);
        kotlin.h0.d.l_2.g(root, "root");
        kotlin.h0.d.l_2.g(filterViewContainer, "filterViewContainer");
        kotlin.h0.d.l_2.g(searchViewContainer, "searchViewContainer");
        kotlin.h0.d.l_2.g(mapContainer, "mapContainer");
        kotlin.h0.d.l_2.g(zoomInBtn, "zoomInBtn");
        kotlin.h0.d.l_2.g(zoomOutBtn, "zoomOutBtn");
        kotlin.h0.d.l_2.g(myLocationBtn, "myLocationBtn");
        kotlin.h0.d.l_2.g(snippetContainer, "snippetContainer");
        this.filterContainer = filterViewContainer;
        this.searchContainer = searchViewContainer;
        this.mapContainer = mapContainer;
        this.zoomInButton = zoomInBtn;
        this.zoomOutButton = zoomOutBtn;
        this.myLocationButton = myLocationBtn;
        this.snippetContainer = snippetContainer;
        // Every callback begins as a shared no-op instance, so clicks before any setter runs do
        // nothing instead of failing on null.
        this.onZoomIn = DefaultZoomInAction.INSTANCE;
        this.onZoomOut = DefaultZoomOutAction.INSTANCE;
        this.onMyLocation = DefaultMyLocationAction.INSTANCE;
        this.onSnippetSelected = DefaultSnippetSelectedHandler.INSTANCE;
        this.onPhoneSelected = DefaultPhoneSelectedHandler.INSTANCE;
        zoomInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback is read at click time, not captured here, so a setter called later
                // still takes effect.
                GeoMapView.this.getOnZoomIn().c();
            }
        });
        zoomOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GeoMapView.this.getOnZoomOut().c();
            }
        });
        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GeoMapView.this.getOnMyLocation().c();
            }
        });
        // The controller receives fixed adapters that look up the current handler on each event,
        // so replacing onSnippetSelected or onPhoneSelected needs no rebinding of the controller.
        final class SnippetListenerAdapter extends m_2 implements l_2<MapSnippetInfo, a0> {
            SnippetListenerAdapter() {
                super(1);
            }

            public final void dispatchSnippet(MapSnippetInfo snippetInfo) {
                kotlin.h0.d.l_2.g(snippetInfo, "it");
                GeoMapView.this.getOnSnippetSelected().l(snippetInfo);
            }

            @Override
            public a0 l(MapSnippetInfo snippetInfo) {
                dispatchSnippet(snippetInfo);
                return a0.a;
            }
        }
        final class PhoneListenerAdapter extends m_2 implements l_2<PhoneNumber, a0> {
            PhoneListenerAdapter() {
                super(1);
            }

            public final void dispatchPhone(PhoneNumber phone) {
                kotlin.h0.d.l_2.g(phone, "it");
                GeoMapView.this.getOnPhoneSelected().l(phone);
            }

            @Override
            public a0 l(PhoneNumber phone) {
                dispatchPhone(phone);
                return a0.a;
            }
        }
        // The controller is built last, after both adapter classes and every handler field are set
        // up.
        this.snippetController = new MapSnippetController(new SnippetListenerAdapter(), new PhoneListenerAdapter());
    }

    public final a<a0> getOnZoomOut() {
        return this.onZoomOut;
    }

    public final ViewGroup getSearchContainer() {
        return this.searchContainer;
    }

    /**
     * Does nothing if no snippet view has been created yet.
     */
    public final void clearSnippet() {
        MapSnippetView view = this.snippetController.getView();
        if (view != null) {
            view.hide();
        }
    }

    /**
     * The zoom-out flag comes first, the reverse of the zoom-in then zoom-out order used elsewhere
     * in this class.
     */
    public final void setZoomButtonsEnabled(boolean zoomOutEnabled, boolean zoomInEnabled) {
        this.zoomOutButton.setEnabled(zoomOutEnabled);
        this.zoomInButton.setEnabled(zoomInEnabled);
    }

    public final void enableMyLocationButton() {
        this.myLocationButton.setEnabled(true);
    }

    /**
     * The loop applies the requested visibility to all three buttons, then the call below hides
     * the my-location button again.
     */
    public final void setButtonsVisible(boolean visible) {
        for (FloatingActionButton button : o_2.i(this.zoomInButton, this.zoomOutButton, this.myLocationButton)) {
            ViewExtensionsKt.setVisibleOrGone(button, visible);
        }
        // The my-location button stays hidden whatever was requested.
        ViewExtensionsKt.setVisibleOrGone(this.myLocationButton, false);
    }

    public final void setOnMyLocation(a<a0> action) {
        // Null is rejected; use a no-op action to disable the button's effect.
        kotlin.h0.d.l_2.g(action, "<set-?>");
        this.onMyLocation = action;
    }

    public final void setOnSnippetSelected(l_2<? super MapSnippetInfo, a0> listener) {
        kotlin.h0.d.l_2.g(listener, "<set-?>");
        this.onSnippetSelected = listener;
    }

    public final void setOnPhoneSelected(l_2<? super PhoneNumber, a0> listener) {
        kotlin.h0.d.l_2.g(listener, "<set-?>");
        this.onPhoneSelected = listener;
    }

    public final void setOnZoomIn(a<a0> action) {
        kotlin.h0.d.l_2.g(action, "<set-?>");
        this.onZoomIn = action;
    }

    public final void setOnZoomOut(a<a0> action) {
        kotlin.h0.d.l_2.g(action, "<set-?>");
        this.onZoomOut = action;
    }

    /**
     * The snippet view is created lazily on the first call and reused afterwards; binding comes
     * before show so the view never appears with stale data.
     */
    public final void showPlace(GeoMapPlace place, List<GeoMapEvent> allowedEvents) {
        kotlin.h0.d.l_2.g(place, "place");
        kotlin.h0.d.l_2.g(allowedEvents, "allowedEvents");
        MapSnippetInfo snippetInfo = new MapSnippetInfo(place, allowedEvents);
        MapSnippetView snippetView = this.snippetController.getOrCreateView(getContext(), this.snippetContainer);
        this.snippetController.bind(snippetInfo);
        snippetView.show();
    }

    public final ViewGroup getFilterContainer() {
        return this.filterContainer;
    }

    public final ViewGroup getMapContainer() {
        return this.mapContainer;
    }

    public final a<a0> getOnMyLocation() {
        return this.onMyLocation;
    }

    public final l_2<MapSnippetInfo, a0> getOnSnippetSelected() {
        // The field is stored with a wildcard type and narrowed back here; this is sound because
        // the handler only ever receives MapSnippetInfo values.
        return (l_2<MapSnippetInfo, a0>) this.onSnippetSelected;
    }

    public final l_2<PhoneNumber, a0> getOnPhoneSelected() {
        return (l_2<PhoneNumber, a0>) this.onPhoneSelected;
    }

    public final a<a0> getOnZoomIn() {
        return this.onZoomIn;
    }

    /**
     * Inflates the map layout and wires each child view by id into a GeoMapView.
     */
    public static final class Creator extends ViewBinder<GeoMapView> {
        private Creator() {
        }

        public Creator(kotlin.h0.d.h_2 marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            kotlin.h0.d.l_2.g(ctx, "ctx");
            // The view is not attached to parent; the caller adds it.
            View inflated = LayoutInflater.from(ctx).inflate(LayoutIds.view_map, parent, false);
            kotlin.h0.d.l_2.f(inflated, "LayoutInflater.from(ctx)\u2026.view_map, parent, false)");
            return inflated;
        }

        @Override
        public GeoMapView holderFromView(View v) {
            kotlin.h0.d.l_2.g(v, "v");
            // Each lookup is checked for null, so a layout lacking any of these ids fails here
            // with the id named in the message.
            FrameLayout filterPanel = (FrameLayout) v.findViewById(ViewIds.filter_panel_container);
            kotlin.h0.d.l_2.f(filterPanel, "v.filter_panel_container");
            FrameLayout searchBar = (FrameLayout) v.findViewById(ViewIds.search_bar_container);
            kotlin.h0.d.l_2.f(searchBar, "v.search_bar_container");
            FrameLayout map = (FrameLayout) v.findViewById(ViewIds.map_container);
            kotlin.h0.d.l_2.f(map, "v.map_container");
            FloatingActionButton zoomIn = (FloatingActionButton) v.findViewById(ViewIds.zoom_in);
            kotlin.h0.d.l_2.f(zoomIn, "v.zoom_in");
            FloatingActionButton zoomOut = (FloatingActionButton) v.findViewById(ViewIds.zoom_out);
            kotlin.h0.d.l_2.f(zoomOut, "v.zoom_out");
            FloatingActionButton myLocation = (FloatingActionButton) v.findViewById(ViewIds.my_location);
            kotlin.h0.d.l_2.f(myLocation, "v.my_location");
            FrameLayout snippet = (FrameLayout) v.findViewById(ViewIds.snippet_container);
            kotlin.h0.d.l_2.f(snippet, "v.snippet_container");
            return new GeoMapView(v, filterPanel, searchBar, map, zoomIn, zoomOut, myLocation, snippet);
        }
    }
}

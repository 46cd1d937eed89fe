/*
 * Abstract binding base for a map screen. It exposes a floating action button, a
 * PolygonalSubsamplingScaleImageView, a RelativeLayout container and the nested binding of a
 * snippet layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.widget.polygonal.PolygonalSubsamplingScaleImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PolygonalMapBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FloatingActionButton componentIndoorChangeRoom;
    public final PolygonalSubsamplingScaleImageView image;
    public final RelativeLayout container;
    /**
     * This is a binding object rather than a view, so the snippet's own views are reached through
     * it.
     */
    public final ComponentIndoorSnippetBinding snippet;

    /**
     * The fab argument is kept as componentIndoorChangeRoom, polygonalMap as image, container as
     * container and cardItem as snippet.
     */
    protected PolygonalMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , biz.i20.alridor.ui.widget.polygonal.PolygonalSubsamplingScaleImageView polygonalMap
        , RelativeLayout container
        , ComponentIndoorSnippetBinding cardItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentIndoorChangeRoom = fab;
        this.image = polygonalMap;
        this.container = container;
        this.snippet = cardItem;
    }
}

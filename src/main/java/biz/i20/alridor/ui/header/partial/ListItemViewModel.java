/*
 * Header part for a place: it inflates the place header layout, shows the place's name and sub
 * type, and loads its header image through a custom Glide target. That target reads the drawable's
 * intrinsic size and sets the image view's constraint ratio from it via AspectRatioApplier. Only
 * then does it hand the drawable to the standard target to display. Title and subtitle are then
 * tinted with the theme tint colour.
 */
package biz.i20.alridor.ui.header.partial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PartialPlaceEntityHeaderBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.place.model.PlaceImageResolver;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.util.ViewColors;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Header component for a place.
 */
public final class ListItemViewModel extends AbstractPart {

    private final Place model = new Place(getDatabase());
    private PartialPlaceEntityHeaderBinding binding;

    public ListItemViewModel(@NotNull ViewComponentBase parentComponent) {
        super(parentComponent);
    }

    @Override
    public View createView(@NotNull Context ctx, @NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_place_entity_header, parent, false);
        binding.setItem(this);
        View v = binding.getRoot();
        setRoot(v);
        return getRoot();
    }

    /**
     * Used by the anonymous image target to reach the image view once the drawable arrives.
     */
    public final PartialPlaceEntityHeaderBinding getBinding() {
        return binding;
    }

    @Override
    public void onViewCreated(@NotNull View v) {
        super.onViewCreated(v);
        ViewExtensionsKt.setTextOrGone(binding.title, model.getName());
        ViewExtensionsKt.setTextOrGone(binding.subtitle, model.getSubType());
        PlaceImageResolver.instance.headerImage(v.getContext(), model).into(new DrawableImageViewTarget(binding.image) {
            @Override
            public void onResourceReady(@NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A 1200 by 600 drawable gives width 1200 and height 600, so the ratio string
                // becomes "2.0".
                float width = resource.getIntrinsicWidth();
                float height = resource.getIntrinsicHeight();
                // Match the image view's ratio to the loaded image
                ViewGroupUtilsKt.editLayoutParams(getBinding().image, new AspectRatioApplier(width, height));
                // The superclass call sets the drawable on the image view, so the ratio is already
                // applied when the image is shown.
                super.onResourceReady(resource, transition);
            }
        });
        applyTint(binding);
    }

    private void applyTint(PartialPlaceEntityHeaderBinding binding) {
        // The theme tint colour is requested with alpha 1f and then applied to subtitle and title
        // alike.
        int color = ViewColors.withAlpha(ThemeManager.ColorType.TINT_COLOR, 1f);
        for (TextView v : CollectionsKt.listOf(new TextView[]{binding.subtitle, binding.title})) {
            v.setTextColor(color);
        }
    }
}

/*
 * Shows a place as a short card with an icon chosen by place type and the place's name, and
 * decides where a click leads. If the parent is an entity details part and the exhibit setting is
 * on, or an entity screen view and the partner setting is on, the click goes to the action
 * resolved from the place. Otherwise, or when resolving returns null, it uses the inherited
 * target.
 */
package biz.i20.alridor.listitem;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.MaterialCardBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.part.entity.EntityDetailsPart;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.place.model.Place.PlaceType;
import biz.i20.alridor.place.model.PlaceImageResolver;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.entity.EntityScreenView;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.PageViewModel;

import com.bumptech.glide.Glide;

public final class PlaceItem extends BaseListItem {
    /**
     * Created in the field initializer, after the super constructor has stored the data that
     * getData returns.
     */
    private final Place placeModel = new Place(getData());

    public PlaceItem(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        View inflate = BindingExtensionsKt.inflaterFrom(context).inflate(LayoutIds.component_place_short, parent, false);
        return inflate;
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle extras, boolean animate) {
        super.bindData(ctx, parentHolder, extras, animate);
        MaterialCardBinding binding = (MaterialCardBinding) parentHolder.getTypedBinding();
        // The icon is a drawable id picked by getMenuIcon, loaded through Glide into the card
        // image.
        Glide.with(ctx).load(getMenuIcon(this.placeModel)).into(binding.image);
        TextView textView = binding.text;
        textView.setText(this.placeModel.getName());
    }

    @Override
    public ActionViewModel buildTarget() {
        SettingsManager settings = SettingsManager.Companion.getInstance();
        if (getParent() instanceof EntityDetailsPart && settings.isForceToExhibitOnPlace()) {
            ActionViewModel resolve = PlaceImageResolver.instance.resolve(this.placeModel);
            // A null result is not an error. Control drops to super.buildTarget() at the end.
            if (resolve != null) {
                return resolve;
            }
        } else if ((getParent() instanceof EntityScreenView) && settings.isForceToPartnerOnPlace()) {
            ActionViewModel resolve = PlaceImageResolver.instance.resolve(this.placeModel);
            if (resolve != null) {
                return resolve;
            }
        }
        return super.buildTarget();
    }

    /**
     * FLOOR gives indoor_menu and ROOM gives indoor_menu2. Every other type gives map_menu, and so
     * does null. For example, ROOM fails the first test, then placeType != ROOM is false, so it
     * reaches the last branch. A null type fails the FLOOR test and passes the second, giving
     * map_menu.
     */
    private final int getMenuIcon(Place place) {
        int icon;
        PlaceType placeType = place.getPlaceType();
        if (placeType == PlaceType.FLOOR) {
            icon = DrawableIds.indoor_menu;
        } else if (placeType != PlaceType.ROOM) {
            icon = DrawableIds.map_menu;
        } else {
            icon = DrawableIds.indoor_menu2;
        }
        return icon;
    }
}

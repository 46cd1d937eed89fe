/*
 * Shows a place's street address and city as one tappable info row that opens a map for the place.
 * The constructor builds a Place from the part's database and reads both strings once. createView
 * inflates the row and stores its binding, and onViewCreated relies on that binding to fill the
 * text, show or hide the icon and set the click handler. shouldShow reports whether there is
 * anything to display.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.InfoRowBinding;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.stream.FavoritesKt;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AddressSection extends AbstractPart {
    private InfoRowBinding binding;
    /**
     * Built once in the constructor; its entity is what the map action is opened for.
     */
    private final Place addressModel;
    private final String primaryAddress;
    private final String secondaryAddress;

    public AddressSection(ViewComponentBase viewComponentBase) {
        super(viewComponentBase);
        this.addressModel = new Place(getDatabase());
        // Address and city are copied into final fields here, so later changes to the Place do not
        // reach the row.
        this.primaryAddress = this.addressModel.getAddress();
        this.secondaryAddress = this.addressModel.getCity();
    }

    /**
     * Passes the map action for this place's entity, together with the owning component, to
     * showFavoritesFromComponent.
     */
    private final void openMap() {
        FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.mapAction(this.addressModel.getEntity()), getComponent());
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, LayoutIds.partial_place_address, viewGroup, false);
        // Kept in a field because onViewCreated reads it, so createView has to run first or that
        // method finds no binding.
        this.binding = (InfoRowBinding) inflated;
        InfoRowBinding infoRowBinding = this.binding;
        infoRowBinding.setItem(this);
        infoRowBinding = this.binding;
        View root = infoRowBinding.getRoot();
        setRoot(root);
        return getRoot();
    }

    @Override
    public boolean shouldShow() {
        // True when at least one of address and city is non-blank; with two empty strings it falls
        // through to false.
        List<String> addresses = CollectionsKt.listOf(new String[]{this.primaryAddress, this.secondaryAddress});
        if (!(addresses instanceof Collection) || !addresses.isEmpty()) {
            for (String address : addresses) {
                if (!StringsKt.isBlank(address)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        TextView textView = this.binding.titleView;
        ViewExtensionsKt.setTextOrGone(textView, this.primaryAddress);
        ImageView imageView = this.binding.icon;
        // The icon follows the address line only: with a blank address and a non-blank city, the
        // title and icon are hidden while the subtitle still shows the city.
        ViewExtensionsKt.setVisibleOrGone(imageView, true ^ StringsKt.isBlank(this.primaryAddress));
        TextView textView2 = this.binding.subtitleView;
        ViewExtensionsKt.setTextOrGone(textView2, this.secondaryAddress);
        this.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddressSection.this.openMap();
            }
        });
    }
}

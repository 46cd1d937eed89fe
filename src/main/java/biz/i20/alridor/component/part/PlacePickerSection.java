/*
 * Lets the user build a list of places for a workshop event. Each chosen place appears as a
 * labeled row whose image removes it, and pickPlaces opens an entity picker whose result replaces
 * the whole list. The section owns a mutable copy of the places and reports every change to the
 * listener passed in. createView must run before onViewCreated, savePlaces or removePlace, since
 * all of them use the stored binding. Picker results are converted to Place objects and switched
 * to the main thread before the views are rebuilt.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ItemImageTextBinding;
import biz.i20.alridor.binding.PartialPlacePickerBinding;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.place.model.Place;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public final class PlacePickerSection extends AbstractPart {
    private PartialPlacePickerBinding binding;
    /**
     * A private copy of the constructor's list, changed in place by savePlaces and removePlace.
     */
    private List<Place> places;
    /**
     * Called after every removal and every completed pick with the current places.
     */
    private final Function1<? super List<? extends Place>, Unit> onPlacesChanged;

    public PlacePickerSection(WorkshopEventComponent workshopEventComponent, List<? extends Place> list,
            Function1<? super List<? extends Place>, Unit> placesChangeListener) {
        super(workshopEventComponent);
        this.onPlacesChanged = placesChangeListener;
        // toMutableList creates a new list, so clearing or removing here leaves the caller's list
        // unchanged.
        this.places = CollectionsKt.toMutableList(list);
    }

    private final void renderPlaces(List<? extends Place> list) {
        PartialPlacePickerBinding textRowBinding2 = this.binding;
        // Clearing first keeps renders from stacking: with two rows shown and a pick returning
        // three places, the layout ends with exactly three rows.
        textRowBinding2.placesLayout.removeAllViews();
        int layoutRes = LayoutIds.component_event_workshop_place_item;
        LayoutInflater inflaterFrom = BindingExtensionsKt.inflaterFrom(getComponent().getCurrentActivity());
        PartialPlacePickerBinding textRowBinding22 = this.binding;
        LinearLayout linearLayout = textRowBinding22.placesLayout;
        for (final Place place : list) {
            ViewDataBinding inflated = DataBindingUtil.inflate(inflaterFrom, layoutRes, linearLayout, false);
            ItemImageTextBinding itemImageTextBinding = (ItemImageTextBinding) inflated;
            final View root = itemImageTextBinding.getRoot();
            TextView textView = itemImageTextBinding.label;
            textView.setText(place.getName());
            // Only the image removes the row; the listener holds this row's Place and root view so
            // it removes exactly that pair.
            itemImageTextBinding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PlacePickerSection.this.removePlace(place, root);
                }
            });
            linearLayout.addView(root);
        }
    }

    private final void savePlaces(List<? extends Place> list) {
        // The list is refilled in place rather than replaced, so the field keeps the same list
        // object.
        this.places.clear();
        this.places.addAll(list);
        this.onPlacesChanged.invoke(list);
        renderPlaces(list);
    }

    /**
     * Removes just the one view instead of re-rendering, and notifies the listener with the
     * section's own list rather than a copy.
     */
    private final void removePlace(Place place, View view) {
        PartialPlacePickerBinding textRowBinding2 = this.binding;
        textRowBinding2.placesLayout.removeView(view);
        this.places.remove(place);
        this.onPlacesChanged.invoke(this.places);
    }

    @Override
    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, LayoutIds.partial_place_picker, viewGroup, false);
        this.binding = (PartialPlacePickerBinding) inflated;
        PartialPlacePickerBinding textRowBinding2 = this.binding;
        textRowBinding2.setItem(this);
        textRowBinding2 = this.binding;
        View root = textRowBinding2.getRoot();
        setRoot(root);
        return getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        renderPlaces(this.places);
    }

    public final void pickPlaces() {
        ActionViewModel create = PickerListComponent.FACTORY4.createEntityPicker("", false, "place", true, "next");
        List<Place> iterable = this.places;
        // The current places' entities are passed to pickEntities alongside the picker action.
        ArrayList<EntityWrapper> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Place place : iterable) {
            arrayList.add(place.getEntity());
        }
        Disposable subscribe = getComponent().pickEntities(create, arrayList).map(new Function<List<EntityWrapper>, List<Place>>() {
            @Override
            public final List<Place> apply(List<EntityWrapper> list) {
                ArrayList<Place> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (EntityWrapper entity : list) {
                    result.add(new Place(entity));
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaConsumer<List<Place>>(new Function1<List<Place>, Unit>() {
            @Override
            public Unit invoke(List<Place> list) {
                PlacePickerSection.this.savePlaces(list);
                return Unit.INSTANCE;
            }
        }), new LambdaConsumer<Throwable>(new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // A failed pick is only logged, and the places and views stay as they were.
                Timber.e(throwable);
                return Unit.INSTANCE;
            }
        }));
        // The subscription is handed to connect rather than dropped.
        connect(subscribe);
    }
}

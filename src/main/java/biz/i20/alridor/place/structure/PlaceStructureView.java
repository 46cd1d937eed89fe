/*
 * Screen that shows a place's surroundings in up to four titled sections: entity lists of types
 * exhibit and organization, the place's child places, and its chain of parent places. createView
 * inflates the layout and stores the binding. onViewCreated then reads that binding, attaches each
 * section into the inner content area, and shows the gap view only when no section attached. The
 * Companion builds a component object of type PLACE_STRUCTURE for a given place.
 */
package biz.i20.alridor.place.structure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.LabelListBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.place.model.PlaceInfo;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.DividedLinearPart;
import biz.i20.alridor.component.part.EntitiesItem;
import biz.i20.alridor.component.part.PlaceListSection;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlaceStructureView extends EntityScreen {
    public static final Companion Companion = new Companion(null);
    /**
     * Place types that count as structure levels when walking up the parent chain.
     */
    private static final List<Place.PlaceType> LEVELS = CollectionsKt.listOf(new Place.PlaceType[]{Place.PlaceType.FLOOR, Place.PlaceType.BUILDING, Place.PlaceType.ROOM});
    /**
     * Set by createView; onViewCreated reads it, so createView must run first.
     */
    public LabelListBinding binding;
    /**
     * Initialized from the screen's entity during construction, after the superclass constructor
     * has run.
     */
    private final PlaceInfo place = new PlaceInfo(getEntity());

    public PlaceStructureView(PageViewModel<?, ?> viewModel, Component parent) {
        super(viewModel, parent);
    }

    private boolean isStructureLevel(Place place) {
        return LEVELS.contains(place.getPlaceType());
    }

    /**
     * Collects the ancestors of the place up to the first one that is not a structure level
     */
    private List<Place> collectParents(Place place) {
        // The starting place itself is excluded. For a room inside a floor inside a building
        // inside a site, the result is [floor, building]. The site stops the walk, and nothing
        // above it is visited, even if it is a structure level.
        List<Place> parents = new ArrayList<>();
        while (((place = place.getParentPlace()) != null)
                && isStructureLevel(place)) {
            parents.add(place);
        }
        return parents;
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The context comes from the binding, so it is available only after createView has
        // inflated the layout.
        Context ctx = BindingExtensionsKt.getContext(binding);

        // Sections are attached in this order: exhibits, partners, children, parents.
        List<DividedLinearPart> parts = CollectionsKt.listOf(new DividedLinearPart[]{
                makeSection(ctx.getString(R.string.component_place_structure_exhibits_title),
                        EntitiesItem.Companion.createForType(this, "exhibit")),
                makeSection(ctx.getString(R.string.component_place_structure_partners_title),
                        EntitiesItem.Companion.createForType(this, "organization")),
                makeSection(ctx.getString(R.string.component_place_structure_children_title),
                        new PlaceListSection(this, place.getChildren(), null, 4, null)),
                makeSection(ctx.getString(R.string.component_place_structure_parents_title),
                        new PlaceListSection(this, collectParents(place), null, 4, null))});

        // For each section, attach reports whether it was added to the inner content; every
        // section is attempted, with no early exit.
        List<Boolean> attachedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (AbstractPart part : parts) {
            attachedParts.add(part.attach(binding.innerContent));
        }
        // the gap is shown only when no section was attached
        boolean isContentVisible = false;
        for (Boolean attached : attachedParts) {
            if (attached) {
                isContentVisible = true;
                break;
            }
        }
        app.ui.text.ViewExtensionsKt.visibleOrGone(binding.gap, !isContentVisible);

        // Refreshes each child component except list items, after the sections have been attached.
        for (Component child : getChildren()) {
            if (!(child instanceof BaseListItem)) {
                child.updateView();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the place in a component object and sets its type to PLACE_STRUCTURE.
         */
        public final ViewComponentObject forPlace(Place place) {
            ViewComponentObject vco = new ViewComponentObject(place);
            vco.setType("PLACE_STRUCTURE");
            return vco;
        }
    }

    /**
     * Wraps the content in a divided part headed by the title in bold body style; the trailing 8
     * and null leave the fourth constructor argument at its default.
     */
    private DividedLinearPart makeSection(String title, AbstractPart content) {
        return new DividedLinearPart(this,
                new TextComponent(this, new BoldBodyTextStyler(), title),
                content, null, 8, null);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // Inflates without attaching to the parent, leaving insertion to the caller; the binding's
        // model is this screen, so layout expressions can read from it.
        binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx),
                R.layout.component_place_structure,
                parent, false);
        binding.setModel(this);
        return binding.getRoot();
    }
}

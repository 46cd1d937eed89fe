/*
 * Builds the screen model for a separate place map, as a Kotlin Function1 that fills in a
 * ScreenModel. It sets the title text and one "content" region holding a single "map" view
 * component. The captured model decides which entities the map gets. If the model has an
 * INITIAL_PLACE_ID parameter, the map gets every mapped place plus that id. Otherwise it gets only
 * the model's own entity. Each invoke runs its build method and returns Unit.INSTANCE, as Kotlin
 * function types require.
 */
package biz.i20.alridor.contest.map;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import app.access.RealmEntityStore;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * super(1) gives the Kotlin Lambda base its arity of one parameter.
 */
final class MapFormBuilder extends Lambda<Unit> implements Function1<ScreenModel, Unit> {

    final ScreenActivity activity;
    /**
     * The captured model is read only when the map component is built, and it can differ from the
     * screenModel being filled.
     */
    final ScreenModel model;

    MapFormBuilder(ScreenActivity activity, ScreenModel model) {
        super(1);
        this.activity = activity;
        this.model = model;
    }

    public final void buildForm(ScreenModel screenModel) {
        Intrinsics.checkParameterIsNotNull(screenModel, "screenModel");
        // The title under "name" is the localized string that the activity resolves.
        screenModel.putValue("name", activity.getString(StringIds.place_option_to_map));

        ComponentBuildersKt.region(screenModel, "content", new Function1<RegionWrapper, Unit>() {
            public final void buildContent(RegionWrapper region) {
                Intrinsics.checkParameterIsNotNull(region, "region");
                ComponentBuildersKt.viewComponent(region, "map", new Function1<ViewComponentObject, Unit>() {
                    public final void buildOptions(ViewComponentObject viewComponent) {
                        Intrinsics.checkParameterIsNotNull(viewComponent, "viewComponent");
                        // With INITIAL_PLACE_ID = 42, the map gets all "place" entities from the
                        // realm store and carries 42 under the same key. Without the parameter, it
                        // gets a one-element list holding model.getEntity().
                        if(model.hasParam("INITIAL_PLACE_ID")) {
                            // toMutableList copies the store's result into a new mutable list for
                            // setComponents.
                            viewComponent.setComponents(CollectionsKt.toMutableList(RealmEntityStore.Companion.getRealmHolder().findAllMappedByType("place")));
                            viewComponent.putValue("INITIAL_PLACE_ID", model.getInt("INITIAL_PLACE_ID"));
                        } else {
                            viewComponent.setComponents(CollectionsKt.mutableListOf(model.getEntity()));
                        }
                    }

                    @Override
                    public Unit invoke(ViewComponentObject viewComponent) {
                        buildOptions(viewComponent);
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public Unit invoke(RegionWrapper region) {
                buildContent(region);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public Unit invoke(ScreenModel screenModel) {
        buildForm(screenModel);
        return Unit.INSTANCE;
    }
}

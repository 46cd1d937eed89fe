/*
 * Builds a screen layout with one content region that holds a PHOTOS_SLIDER view component. Three
 * nested function objects are invoked in turn by the component builders: first the screen, then
 * the region, then the view component. The innermost step looks up the existing PHOTOS_SLIDER
 * component in the captured screen model. It copies that component's entities and position onto
 * the new component, so the rebuilt slider starts at the same position.
 */
package biz.i20.alridor.slider;

import androidx.annotation.NonNull;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SliderContentBuilder extends Lambda implements Function1 {
    final ScreenModel screenModel;

    SliderContentBuilder(ScreenModel screenModel) {
        // The arity of 1 matches the single screen argument that the component builders pass to
        // invoke.
        super(1);
        this.screenModel = screenModel;
    }

    public final void buildSlider(@NonNull final ScreenModel screen) {
        ComponentBuildersKt.region(screen, "content",
            new RegionBuilder());
    }

    @Override
    public Object invoke(Object o) {
        // The argument is the screen handed over by the builder, which is separate from the
        // captured screenModel that is used only for the lookup.
        buildSlider((ScreenModel) o);
        return Unit.INSTANCE;
    }

    private final class RegionBuilder extends Lambda implements Function1 {
        RegionBuilder() {
            super(1);
        }

        public final void buildRegion(@NonNull final RegionWrapper region) {
            ComponentBuildersKt.viewComponent(region, "PHOTOS_SLIDER",
                new ViewComponentBuilder());
        }

        @Override
        public Object invoke(Object o) {
            buildRegion((RegionWrapper) o);
            return Unit.INSTANCE;
        }

        private final class ViewComponentBuilder extends Lambda implements Function1 {
            ViewComponentBuilder() {
                super(1);
            }

            public final void buildViewComponent(@NonNull final ViewComponentObject component) {
                final ViewComponentObject slider = screenModel.findComponentByType("PHOTOS_SLIDER");
                // When no slider is found, the position is 0.
                final int position = slider != null ? slider.getInt("position") : 0;
                List<EntityWrapper> components;

                // With no slider or with null entities, an empty list is set, so the new component
                // never receives null components.
                if (slider == null || (components = slider.getComponents()) == null) {
                    components = new ArrayList<>();
                }
                component.setComponents(components);
                component.put("position", position);
            }

            @Override
            public Object invoke(Object o) {
                buildViewComponent((ViewComponentObject) o);
                return Unit.INSTANCE;
            }
        }
    }
}

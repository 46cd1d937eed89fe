/*
 * Fills a screen model's layout. It empties the model's regions, sets its template name to
 * "content", then adds a "content" region holding one "privateOffice_EDIT" view component. The
 * nested lambdas run screen, then region, then component, and each receives the object that the
 * level above creates. The component takes its params from the screen model being built and its
 * entity from the model captured at construction.
 */
package biz.i20.alridor.profile.edit;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ContentBuilder extends Lambda implements Function1 {
    /**
     * Model captured at construction; only its entity is used, and it is copied onto the created
     * component.
     */
    final ScreenModel obj;

    ContentBuilder(ScreenModel screenModel) {
        super(1);
        this.obj = screenModel;
    }

    public final void invoke(final ScreenModel screenModel) {
        // Any regions added before this call are dropped, so the model ends up with only the
        // region built below.
        screenModel.getRegions().clear();
        ComponentBuildersKt.setTemplateName(screenModel, "content");

        // Fills the "content" region with the private office edit component.
        final class SectionBuilder extends Lambda implements Function1 {
            SectionBuilder() {
                super(1);
            }

            public final void invoke(RegionWrapper regionWrapper) {
                final class ComponentBuilder extends Lambda implements Function1 {
                    ComponentBuilder() {
                        super(1);
                    }

                    public final void invoke(ViewComponentObject viewComponentObject) {
                        // The new component gets the screen model's params and the entity of the
                        // model given to the constructor, not of screenModel.
                        viewComponentObject.addParams(screenModel.getParams());
                        viewComponentObject.setEntity(ContentBuilder.this.obj.getEntity());
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ViewComponentObject) o);
                        return Unit.INSTANCE;
                    }
                }
                // Adds one component to the region and configures it through ComponentBuilder.
                ComponentBuildersKt.viewComponent(regionWrapper, "privateOffice_EDIT", new ComponentBuilder());
            }

            @Override
            public Object invoke(Object o) {
                invoke((RegionWrapper) o);
                return Unit.INSTANCE;
            }
        }
        // Adds the "content" region to the model and fills it through SectionBuilder.
        ComponentBuildersKt.region(screenModel, "content", new SectionBuilder());
    }

    /**
     * Untyped Function1 entry point: it casts the argument, runs the typed invoke and returns
     * Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((ScreenModel) o);
        return Unit.INSTANCE;
    }
}

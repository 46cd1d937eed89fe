/*
 * Builds a catalog screen by handing the builder helper a chain of nested callbacks. The screen
 * callback picks the "content" template and a "content" region. The region callback replaces that
 * region's components with a single "catalog" view. The view callback gives that view the entity
 * of the screen model passed to the constructor. The inherited attach-content hook is switched
 * off, so the screen's body is filled by these callbacks.
 */
package biz.i20.alridor.fire.content;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CatalogScreen extends ContentComponent {

    public CatalogScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        ComponentBuildersKt.screenComponent(this, new Function1<ScreenModel, Unit>() {
            @Override
            public Unit invoke(ScreenModel screenModel) {
                fillContent(screenModel);
                return Unit.INSTANCE;
            }

            public final void fillContent(ScreenModel c) {
                ComponentBuildersKt.setTemplateName(c, "content");
                ComponentBuildersKt.region(c, "content", new Function1<RegionWrapper, Unit>() {
                    @Override
                    public Unit invoke(RegionWrapper regionWrapper) {
                        fillRegion(regionWrapper);
                        return Unit.INSTANCE;
                    }

                    public final void fillRegion(RegionWrapper r) {
                        // Emptying the region first stops components it already held from being
                        // kept beside, or duplicated with, the catalog view.
                        r.getComponents().clear();
                        ComponentBuildersKt.viewComponent(r, "catalog", new Function1<ViewComponentObject, Unit>() {
                            @Override
                            public Unit invoke(ViewComponentObject viewComponentObject) {
                                fillComponent(viewComponentObject);
                                return Unit.INSTANCE;
                            }

                            public final void fillComponent(ViewComponentObject c) {
                                // obj is the constructor argument captured by the callback, so the
                                // catalog view gets the same entity the screen model was created
                                // with.
                                c.setEntity(obj.getEntity());
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Answers false on every call, turning off the base class's own content attachment for this
     * screen.
     */
    @Override
    protected boolean shouldAttachContent() {
        return false;
    }
}

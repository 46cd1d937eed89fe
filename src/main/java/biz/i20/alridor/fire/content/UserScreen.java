/*
 * Builds the user screen through the builder helper's nested callbacks. The screen callback sets
 * the screen name to the user title and picks the "content" template. The region callback replaces
 * the "content" region's components with one "user" view. That view gets the entity of the screen
 * model passed in. The inherited attach-content hook is turned off, so the body is filled by these
 * callbacks.
 */
package biz.i20.alridor.fire.content;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserScreen extends ContentComponent {

    public UserScreen(final ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);

        ComponentBuildersKt.screenComponent(this, new Function1<ScreenModel, Unit>() {
            @Override
            public Unit invoke(ScreenModel screenModel) {
                fillUserContent(screenModel);
                return Unit.INSTANCE;
            }

            public final void fillUserContent(ScreenModel c) {
                // The name is set on the model being built before the template and region are
                // chosen.
                c.putValue("name", screen.getString(StringIds.component_user_entity_title_user));
                ComponentBuildersKt.setTemplateName(c, "content");
                ComponentBuildersKt.region(c, "content", new Function1<RegionWrapper, Unit>() {
                    @Override
                    public Unit invoke(RegionWrapper regionWrapper) {
                        fillRegion(regionWrapper);
                        return Unit.INSTANCE;
                    }

                    public final void fillRegion(RegionWrapper r) {
                        // Clearing first stops any components already in the region from staying
                        // beside the user view.
                        r.getComponents().clear();
                        ComponentBuildersKt.viewComponent(r, "user", new Function1<ViewComponentObject, Unit>() {
                            @Override
                            public Unit invoke(ViewComponentObject viewComponentObject) {
                                fillComponent(viewComponentObject);
                                return Unit.INSTANCE;
                            }

                            public final void fillComponent(ViewComponentObject c) {
                                // obj is declared final and captured from the constructor, so the
                                // user view gets the entity the screen model was created with.
                                c.setEntity(obj.getEntity());
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    protected boolean shouldAttachContent() {
        return false;
    }
}

/*
 * Builds this screen from its model by replacing the "content" region with a new one holding a
 * single "organization" view component bound to the model's entity. The builder lambdas are handed
 * over in the constructor, after the superclass has been set up.
 */
package biz.i20.alridor.entity;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;

import kotlin.Unit;

public final class EntityScreen extends biz.i20.alridor.a0.c.b.topbar.ContentComponent {
    
    @java.lang.Override
    protected boolean shouldAttachContent() {
        return false;
    }
    
    public EntityScreen(@org.jetbrains.annotations.NotNull
    biz.i20.data.database.wrapper.ScreenModel obj, @org.jetbrains.annotations.NotNull
    biz.i20.alridor.ui.activity.screen.ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, model -> {
            // Removing the old region before defining it again lets the region built below take
            // its place.
            model.removeRegion("content");
            ComponentBuildersKt.region(model, "content", region -> {
                ComponentBuildersKt.viewComponent(region, "organization", component -> {
                    component.setEntity(obj.getEntity());
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}

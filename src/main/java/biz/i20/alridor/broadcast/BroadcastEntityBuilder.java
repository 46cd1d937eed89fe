/*
 * Builds a full-screen screen layout whose single content region holds one live-broadcast
 * component for the screen's entity. The constructor passes a configuration callback to
 * screenComponent. That callback selects the full-screen template, drops the top bar region when a
 * template is present, and fills the content region through a nested callback. The nested callback
 * calls the static wrapBroadcast, which delegates to the private buildBroadcast on this builder.
 */
package biz.i20.alridor.broadcast;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.Template;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Full-screen component that shows a live broadcast of the screen's entity.
 * */
public final class BroadcastEntityBuilder extends ContentComponent {
    public BroadcastEntityBuilder(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, new Function1() {
            public final void configure(final ScreenModel model) {
                ComponentBuildersKt.setTemplateName(model, "content_fullscreen");
                Template temp = model.getTemplate();
                // getTemplate can yield null here, and the top bar removal is skipped rather than
                // dereferenced in that case.
                if (temp != null) {
                    temp.removeRegion("topbar");
                }
                ComponentBuildersKt.region(model, "content", new Function1() {
                    public final void configure(RegionWrapper region) {
                        // The entity comes from the model given to the outer callback, so the
                        // broadcast shows whatever entity that screen model carries.
                        region.addComponent(wrapBroadcast(BroadcastEntityBuilder.this, model.getEntity()));
                    }

                    @Override
                    public Object invoke(Object o) {
                        configure((RegionWrapper) o);
                        return Unit.INSTANCE;
                    }
                });
            }

            // Function1 must return a value, so each invoke casts its argument, runs configure and
            // returns Unit.INSTANCE.
            @Override
            public Object invoke(Object o) {
                configure((ScreenModel) o);
                return Unit.INSTANCE;
            }
        });
    }

    private ViewComponentObject buildBroadcast(EntityWrapper wrapper) {
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setName("broadcastLive");
        component.setEntity(wrapper);
        return component;
    }

    /**
     * Static entry point used from the region callback; it only forwards to the private
     * buildBroadcast on the given builder.
     */
    public static final ViewComponentObject wrapBroadcast(BroadcastEntityBuilder builder, EntityWrapper wrapper) {
        return builder.buildBroadcast(wrapper);
    }


}

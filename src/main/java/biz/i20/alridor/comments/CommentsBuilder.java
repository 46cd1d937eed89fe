/*
 * Describes the comments screen as a Kotlin DSL lambda. Given a screen model receiver, it copies
 * the name from the captured screen model and adds a "content" region. Inside that region it adds
 * a "comments" view component bound to the captured model's entity. Nested local lambdas handle
 * each level, and each invoke casts its argument to the expected wrapper and returns Unit.
 */
package biz.i20.alridor.comments;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentsBuilder extends Lambda implements Function1 {
    final ScreenModel screenModel;

    CommentsBuilder(ScreenModel screenModel) {
        super(1);
        this.screenModel = screenModel;
    }

    public final void buildFields(ScreenModel receiver) {
        // The name is read from the captured screen model and not from the receiver, so the two
        // models need not be the same object.
        receiver.put("name", this.screenModel.getString("name"));
        class CommentsBlock extends Lambda implements Function1 {
            CommentsBlock() {
                super(1);
            }

            public final void buildBlock(RegionWrapper regionWrapper) {

                class CommentsWidget extends Lambda implements Function1 {
                    CommentsWidget() {
                        super(1);
                    }

                    public final void buildWidget(ViewComponentObject receiver) {
                        // The widget is bound to the captured screen model's entity, not to any
                        // entity held by the receiver.
                        receiver.setEntity(screenModel.getEntity());
                    }

                    @Override
                    public Object invoke(Object o) {
                        buildWidget((ViewComponentObject) o);
                        return Unit.INSTANCE;
                    }
                }
                ComponentBuildersKt.viewComponent(regionWrapper, "comments", new CommentsWidget());
            }

            @Override
            public Object invoke(Object o) {
                buildBlock((RegionWrapper) o);
                return Unit.INSTANCE;
            }
        }
        ComponentBuildersKt.region(receiver, "content", new CommentsBlock());
    }

    @Override
    public Object invoke(Object o) {
        buildFields((ScreenModel) o);
        return Unit.INSTANCE;
    }
}

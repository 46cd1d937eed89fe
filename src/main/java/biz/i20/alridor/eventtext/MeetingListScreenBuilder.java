/*
 * Describes the meeting list screen through three nested builder lambdas. The outer one sets the
 * screen name from a string resource and adds a region named content. That region's builder adds
 * one MEETING_LIST view component, and the component's builder copies USER_ID onto it from the
 * captured screen model. Each typed invoke has an untyped bridge that casts its argument and
 * returns Unit, as Function1 requires.
 */
package biz.i20.alridor.eventtext;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class MeetingListScreenBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final ScreenActivity $screen;
    final ScreenModel $obj;

    MeetingListScreenBuilder(ScreenActivity $screen, ScreenModel $obj) {
        super(1);
        this.$screen = $screen;
        this.$obj = $obj;
    }

    public final void invoke(final ScreenModel screenModel) {
        Intrinsics.checkNotNullParameter(screenModel, "screenModel");
        // The title string is resolved through the captured activity each time the builder runs.
        screenModel.put("name", $screen.getString(StringIds.component_meeting_list_title));
        final class ContentRegionBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            ContentRegionBuilder() {
                super(1);
            }

            public final void invoke(RegionWrapper region) {
                Intrinsics.checkNotNullParameter(region, "region");
                final class MeetingListComponentBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    MeetingListComponentBuilder() {
                        super(1);
                    }

                    public final void invoke(ViewComponentObject listComponent) {
                        Intrinsics.checkNotNullParameter(listComponent, "listComponent");
                        // The value is read from $obj, the model given to the screen constructor,
                        // not from the screenModel being built. It is stored under the key that
                        // MeetingListArgs reads, and whatever getInteger returns, null included,
                        // is copied.
                        listComponent.put("USER_ID", $obj.getInteger("USER_ID"));
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke((ViewComponentObject) o);
                        return Unit.INSTANCE;
                    }
                }
                // The component builder runs for the single MEETING_LIST component added to this
                // region.
                ComponentBuildersKt.viewComponent(region, "MEETING_LIST", new MeetingListComponentBuilder());
            }

            @Override
            public Object invoke(Object o) {
                invoke((RegionWrapper) o);
                return Unit.INSTANCE;
            }
        }
        ComponentBuildersKt.region(screenModel, "content", new ContentRegionBuilder());
    }

    @Override
    public Object invoke(Object o) {
        invoke((ScreenModel) o);
        return Unit.INSTANCE;
    }
}

package biz.i20.alridor.eventtext;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.a0;
import kotlin.h0.d.l_2;

/**
 * Fills the screen model: sets the title and puts a MEETING_LIST component into the "content"
 * region.
 */
final class MeetingListScreenBuilder extends kotlin.h0.d.m_2 implements kotlin.h0.c.l_2 {
    final ScreenActivity $screen;
    final ScreenModel $obj;

    MeetingListScreenBuilder(ScreenActivity $screen, ScreenModel $obj) {
        super(1);
        this.$screen = $screen;
        this.$obj = $obj;
    }

    public final void invoke(final ScreenModel $this$wrapper) {
        l_2.g($this$wrapper, "$receiver");
        // The title is resolved through the activity, so it follows the activity's current locale.
        $this$wrapper.put("name", $screen.getString(StringIds.component_meeting_list_title));
        final class ContentRegionBuilder extends kotlin.h0.d.m_2 implements kotlin.h0.c.l_2 {
            ContentRegionBuilder() {
                super(1);
            }

            public final void invoke(RegionWrapper $this$findRegionWith) {
                l_2.g($this$findRegionWith, "$receiver");
                final class MeetingListComponentBuilder extends kotlin.h0.d.m_2 implements kotlin.h0.c.l_2 {
                    MeetingListComponentBuilder() {
                        super(1);
                    }

                    public final void invoke(ViewComponentObject $this$addViewComponent) {
                        l_2.g($this$addViewComponent, "$receiver");
                        // Copies USER_ID from the screen model into the list component; the list
                        // reads it under the same key, and a missing value stays null so all
                        // meetings are shown.
                        $this$addViewComponent.put("USER_ID", $obj.getInteger("USER_ID"));
                    }

                    @Override
                    public Object l(Object o) {
                        invoke((ViewComponentObject) o);
                        return a0.a;
                    }
                }
                // "MEETING_LIST" is the component type that must resolve to the meeting list
                // fragment.
                ComponentBuildersKt.addViewComponent($this$findRegionWith, "MEETING_LIST", new MeetingListComponentBuilder());
            }

            @Override
            public Object l(Object o) {
                invoke((RegionWrapper) o);
                return a0.a;
            }
        }
        // Region name "content" must exist in the screen layout for the list to be added.
        ComponentBuildersKt.findRegionWith($this$wrapper, "content", new ContentRegionBuilder());
    }

    @Override
    public Object l(Object o) {
        invoke((ScreenModel) o);
        return a0.a;
    }
}

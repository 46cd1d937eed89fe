/*
 * Describes the user picking screen. It sets the screen name from a string resource and adds a
 * content region with a search bar and a USER_LIST_PICK_AUTHORIZED list. The list is sorted by
 * surName, its main filter is added when one exists, and it receives IS_FOR_CHANNEL from the model
 * given to the screen. Each typed invoke has an untyped bridge that returns Unit.
 */
package biz.i20.alridor.eventtext;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.sort.SortPresets;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class UserPickScreenBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final ScreenActivity $screen;
    final ScreenModel $obj;

    UserPickScreenBuilder(ScreenActivity $screen, ScreenModel $obj) {
        super(1);
        this.$screen = $screen;
        this.$obj = $obj;
    }

    public final void invoke(final ScreenModel screenModel) {
        Intrinsics.checkNotNullParameter(screenModel, "screenModel");
        screenModel.put("name", $screen.getString(StringIds.component_meeting_create_title_choose_users));
        final class ContentRegionBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            ContentRegionBuilder() {
                super(1);
            }

            public final void invoke(RegionWrapper region) {
                Intrinsics.checkNotNullParameter(region, "region");
                // The search bar is created with default settings and its return value is not
                // kept.
                ComponentBuildersKt.viewComponent$default(region, "searchBar", null, 2, null);
                ViewComponentObject userList = ComponentBuildersKt.viewComponent$default(region, "USER_LIST_PICK_AUTHORIZED", null, 2, null);
                // The list is sorted by the surName field.
                ComponentBuildersKt.sort(userList, SortPresets.INSTANCE.fieldSort("surName"));
                Filter mainFilter = userList.getMainFilter();
                // When the list has no main filter, no filter is added.
                if (mainFilter != null) {
                    userList.addFilter(mainFilter);
                }

                // The value is read as a string from $obj, the constructor's model, not from the
                // screenModel being built.
                userList.putValue("IS_FOR_CHANNEL", $obj.getString("IS_FOR_CHANNEL"));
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

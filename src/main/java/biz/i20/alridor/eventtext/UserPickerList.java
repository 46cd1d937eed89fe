/*
 * Shows a selectable list of users for a meeting or chat flow. createModelFlow feeds the list from
 * UserSource, getEmptyMessage supplies the text shown when no users come back, and onViewCreated
 * narrows the list with a filter chosen by the mode the screen was opened with. The nested Factory
 * builds the navigation actions that open this picker; all three set the same screen type and
 * differ only in the mode value they store under IS_FOR_CHANNEL.
 */
package biz.i20.alridor.eventtext;

import android.view.View;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.alridor.filter.CanIChatFilter;
import biz.i20.alridor.filter.CanMeetFilter;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.Filter;

import org.jetbrains.annotations.NotNull;

public final class UserPickerList extends PickerListComponent
{

    @NotNull
    public static final Factory FACTORY = new Factory();

    public UserPickerList(@NotNull ViewComponentObject obj, @NotNull Component parent)
    {
        super(obj, parent);
    }

    @NotNull
    @Override
    protected EntityCollection createModelFlow()
    {
        // The entities come from a new UserSource, which already leaves out the signed-in user
        // before rows reach this list.
        return CollectionFlow.Companion.createDefault(CollectionFlow.Companion, this, null, new UserSource(), null, null, null, 58, null);
    }

    @NotNull
    @Override
    protected String getEmptyMessage()
    {
        return this.getString(StringIds.component_meeting_user_list_no_users);
    }

    @Override public void onViewCreated(@NotNull View view)
    {
        super.onViewCreated(view);
        // Stays null for any mode value other than the two handled below, and the list is then
        // shown without an extra filter.
        Filter filter = null;
        String mode = this.getComponentObject().getString("IS_FOR_CHANNEL");
        // The switch picks a case by the string's hash and each case confirms with equals, so only
        // the exact values IS_FOR_CHANNEL and IS_FOR_MEETING select a filter.
        switch(mode.hashCode())
        {
        case 304807864:
            if(mode.equals("IS_FOR_CHANNEL"))
            {
                filter = (new CanIChatFilter());
            }
            break;
        case 507890928:
            if(mode.equals("IS_FOR_MEETING"))
            {
                filter = (new CanMeetFilter());
            }
        }

        if(filter != null)
        {
            this.addFilter(filter);
        }

    }

    public static final class Factory
    {
        private Factory()
        {
        }

        /**
         * Stores no mode value, unlike the two builders below.
         */
        public final ActionViewModel allUserPicker()
        {
            ScreenModel model = new ScreenModel((biz.i20.data.database.model.ActionArgsModel) null);
            model.setType("USER_LIST_PICK_AUTHORIZED");
            return NavigationActions.instance.nextWithPayload(model);
        }

        public final ActionViewModel channelUserPicker()
        {
            ScreenModel model = new ScreenModel((biz.i20.data.database.model.ActionArgsModel) null);
            model.setType("USER_LIST_PICK_AUTHORIZED");
            model.put("IS_FOR_CHANNEL", "IS_FOR_CHANNEL");
            return NavigationActions.instance.nextWithPayload(model);
        }

        public final ActionViewModel meetingUserPicker()
        {
            ScreenModel model = new ScreenModel((biz.i20.data.database.model.ActionArgsModel) null);
            model.setType("USER_LIST_PICK_AUTHORIZED");
            model.put("IS_FOR_CHANNEL", "IS_FOR_MEETING");
            return NavigationActions.instance.nextWithPayload(model);
        }
    }
}

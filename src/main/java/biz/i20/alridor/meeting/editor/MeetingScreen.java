/*
 * Builds the meeting editor screen: it finds the signed-in user among the meeting's participants,
 * picks an edit or create title from that user's status and the meeting's info text, and lays out
 * a content region holding the MEETING_CREATE view component bound to the meeting. The whole
 * layout is declared in the constructor through the screenComponent builder, which hands the
 * lambda a ScreenModel receiver.
 */
package biz.i20.alridor.meeting.editor;

import java.util.Iterator;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.meeting.manager.MeetingStatus;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MeetingScreen extends ContentComponent
{
    @Override
    protected boolean shouldAttachContent() {
        return false;
    }

    public MeetingScreen(@NotNull ScreenModel model, @NotNull ScreenActivity screen)
    {
        super(model, screen);

        ComponentBuildersKt.screenComponent(this, (Function1<ScreenModel, Unit>) receiver ->
        {
            final EntityWrapper meeting = receiver.getEntity();

            // look up the current user among the meeting's participants
            EntityWrapper currentParticipant = null;
            // Stops at the first participant whose id equals the current user's number; if none
            // matches, currentParticipant stays null and is passed as null to fromEntity.
            Iterator<EntityWrapper> iterator = meeting.getChildren().iterator();
            while (iterator.hasNext()) {
                EntityWrapper participant = iterator.next();
                if (participant.getId() == UserManager.FACTORY.getInstance().getUniqueNumber()) {
                    currentParticipant = participant;
                    break;
                }
            }

            MeetingStatus.Companion statusLookup = MeetingStatus.Companion;
            boolean isAuthor = statusLookup.fromEntity(currentParticipant) == MeetingStatus.AUTHOR;

            // Edit mode needs both authorship and non-blank info text, so a meeting the user
            // authored with blank info still gets the create title and no topbar region.
            if(isAuthor && !StringsKt.isBlank(meeting.getString("info")))
            {
                receiver.put("name", screen.getString(StringIds.component_meeting_edit_title));
                ComponentBuildersKt.region(receiver, "topbar");
            }
            else
            {
                receiver.put("name", screen.getString(StringIds.component_meeting_create_title));
            }

            ComponentBuildersKt.region(receiver, "content", new Function1<RegionWrapper, Unit>() {
                @Override
                public Unit invoke(@NotNull RegionWrapper region)
                {
                    ComponentBuildersKt.viewComponent(region, "MEETING_CREATE", new Function1<ViewComponentObject, Unit>() {
                        @Override
                        public Unit invoke(@NotNull ViewComponentObject component) {
                            component.setEntity(meeting);
                            // USER_ID is copied from the constructor's model only when present
                            // there, so the component carries the key only if the caller supplied
                            // it.
                            if(model.hasParam("USER_ID"))
                            {
                                component.put("USER_ID", model.getInt("USER_ID"));
                            }
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
            return Unit.INSTANCE;
        });
    }

}

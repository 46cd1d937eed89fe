/*
 * Builds the option menu entries for a participant entity: at most one action, which calls the
 * parent GroupEntityComponent's openUsers with that participant. The "showUserButtonOnGroup"
 * permission function, checked on each entity, decides whether the action appears; when it is
 * denied the list is empty.
 */
package biz.i20.alridor.a0.c.b.tabs;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.chat.options.menu.BaseOptionsProvider;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Partner;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParticipantsOptionFactory extends BaseOptionsProvider<Partner> {
    private final GroupEntityComponent parent;

    public ParticipantsOptionFactory(GroupEntityComponent parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.parent = parent;
    }

    /**
     * Static accessor that lets the local action class reach the private parent field.
     */
    public static final GroupEntityComponent getParent(ParticipantsOptionFactory factory) {
        return factory.parent;
    }

    @Override
    public List<ActionItem> createOptions(Component c, EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(entity, "entity");
        return buildOptions(c, new Partner(entity));
    }

    public List<ActionItem> buildOptions(Component c, Partner entityWrapper) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
        // The check runs on the wrapped entity, so the result can differ from one participant to
        // the next.
        Boolean showParticipantBtn = PermissionChecker.INSTANCE.canUseFunctionFor(entityWrapper.getEntity(), "showUserButtonOnGroup");
        ActionItem actionItem = null;
        if (showParticipantBtn.booleanValue()) {
            // Zero-argument function used as the item's action. Invoking it opens the users view
            // on the parent for the captured participant and returns Unit.
            final class MessageOptionAction extends Lambda implements Function0 {
                MessageOptionAction(Component component) {
                    super(0);
                }

                public final void open() {
                    ParticipantsOptionFactory.getParent(ParticipantsOptionFactory.this).openUsers(entityWrapper);
                }

                @Override
                public Object invoke() {
                    open();
                    return Unit.INSTANCE;
                }
            }
            // The view id and icon are fixed, and the label reuses the participants tab string.
            actionItem = new ActionItem((int) ViewIds.option_group_message, DrawableIds.ic_user_option_message, c.getString(StringIds.group_screen_tab_participants), new MessageOptionAction(c), false, 0, 0, 112, null);
        }
        // Gives an empty list when the permission is denied and a one-item list otherwise.
        return kotlin.collections.CollectionsKt.listOfNotNull(actionItem);
    }
}

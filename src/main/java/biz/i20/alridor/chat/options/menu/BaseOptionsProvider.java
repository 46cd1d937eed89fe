/*
 * Builds the note and question menu entries shared by the entity option providers; each subclass
 * turns an entity into its own list of ActionItem through createOptions. Both helpers return null
 * instead of an item when the entry should be hidden, so callers must filter out nulls, as the
 * subclasses do with listOfNotNull.
 */
package biz.i20.alridor.chat.options.menu;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.people.display.AskQuestionDialogs;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.catalog.EntityWrapper;

import java.util.Arrays;
import java.util.List;

import app.tracking.Trackable;
import kotlin.Unit;

/**
 * Basic providers for entities.
 */
public abstract class BaseOptionsProvider<T> {

    /**
     * Implementations wrap the given entity in their own model and return the menu entries in
     * display order.
     */
    abstract public List<ActionItem> createOptions(Component c, biz.i20.data.database.wrapper.EntityWrapper entity);

    protected final ActionItem createNoteOption(
            Component c,
            EntityWrapper<?> entityWrapper
    ) {



        // Returns null when note mode is off in settings; the icon switches to the note view icon
        // when the entity already has type "note".
        return SettingsManager.Companion.getInstance().isNoteModeEnabled() ? new ActionItem(
                ViewIds.option_event_note,
                (
                        entityWrapper.hasType("note")
                                ? DrawableIds.note_view_icon
                                : DrawableIds.ic_option_note
                ),
                c.getString(StringIds.event_option_notes),
                () -> {
                    FavoritesKt.showFavoritesFromComponent(
                            NavigationActions.instance.noteAction(entityWrapper.getVersion(), false), c);
                    return Unit.INSTANCE;
                }
        ) : null;
    }

    protected final ActionItem createQuestionOption(
            Component c,
            EntityWrapper<?> entityWrapper,
            Trackable rxTrackable
    ) {

        // Shown only when the version's type is "event" or "section" and the permission check
        // allows questions on it; for any other type, such as "place", the result is null.
        return (
                Arrays.asList("event", "section").contains(entityWrapper.getVersion().getType()) &&
                        PermissionChecker.instance.canShowQuestionOnEvent(entityWrapper.getVersion()) == true
        ) ? new ActionItem(
                ViewIds.option_event_question,
                DrawableIds.ic_option_question,
                c.getString(StringIds.option_question),
                () -> {
                    AskQuestionDialogs.INSTANCE.askAboutEntity(
                            c.getCurrentActivity(),
                            rxTrackable,
                            entityWrapper.getVersion()
                    );
                    return Unit.INSTANCE;
                }
        ) : null;
    }
}

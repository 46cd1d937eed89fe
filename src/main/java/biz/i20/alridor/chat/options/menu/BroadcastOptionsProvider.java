/*
 * Builds the option menu for a broadcast: an optional question entry and a share entry, both
 * acting on the translation component passed to the constructor.
 */
package biz.i20.alridor.chat.options.menu;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.translation.info.TranslationInfoComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Broadcast;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class BroadcastOptionsProvider extends BaseOptionsProvider<Broadcast> {

    /**
     * The actions of all built items call into this component when tapped.
     */
    private final TranslationInfoComponent component;

    public BroadcastOptionsProvider(TranslationInfoComponent component) {
        this.component = component;
    }

    @Override
    public List<ActionItem> createOptions(Component c, EntityWrapper entity) {
        // Wraps the raw entity in a Broadcast before building the list.
        return createBroadcastOptions(
                c,
                new Broadcast(entity)
        );
    }

    public List<ActionItem> createBroadcastOptions(
            Component c,
            Broadcast entityWrapper
    ) {

        // listOfNotNull drops the question entry when the function "showQuestionOnBroadcastScreen"
        // is not permitted for this version, leaving only share; otherwise the list is question,
        // then share.
        return CollectionsKt.listOfNotNull(
                PermissionChecker.instance.canUseFunctionFor(
                        entityWrapper.getVersion(),
                        "showQuestionOnBroadcastScreen"
                ) ?
                        new ActionItem(
                                ViewIds.option_user_question,
                                DrawableIds.ic_option_question,
                                c.getString(StringIds.option_question),
                                () -> {
                                    // The question entry reports the translation rather than
                                    // opening a question dialog.
                                    component.reportTranslation();
                                    return Unit.INSTANCE;
                                }
                        ) : null,
                new ActionItem(
                        ViewIds.option_event_share,
                        DrawableIds.ic_event_option_share,
                        c.getString(StringIds.event_option_share),
                        () -> {
                            // Share copies the translation text; this entry has no condition, so
                            // the list is never empty.
                            component.copyTranslationText();
                            return Unit.INSTANCE;
                        }
                )
        );
    }
}

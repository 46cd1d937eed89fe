/*
 * Builds the option menu for a schedule from the shared question and note helpers, with the
 * question entry first.
 */
package biz.i20.alridor.chat.options.menu;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.section.entity.SectionTabsComponent;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Schedule;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QuestionOptionsProvider extends BaseOptionsProvider<Schedule> {

    /**
     * Passed as the Trackable for the question dialog, so the section tabs component must
     * implement Trackable.
     */
    private final SectionTabsComponent component;

    public QuestionOptionsProvider(SectionTabsComponent component) {
        this.component = component;
    }

    @Override
    public List<ActionItem> createOptions(Component c, EntityWrapper entity) {
        // Wraps the raw entity in a Schedule.
        return createQuestionOptions(
                c,
                new Schedule(entity)
        );
    }

    public List<ActionItem> createQuestionOptions(
            Component c,
            Schedule entityWrapper
    ) {
        // listOfNotNull drops whichever helper returned null, so the result holds zero, one or
        // both entries.
        return CollectionsKt.listOfNotNull(
                createQuestionOption(
                        c,
                        entityWrapper,
                        component
                ),
                createNoteOption(c, entityWrapper)
        );
    }
}

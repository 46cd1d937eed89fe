/*
 * Stateless factory for the app's fixed screens and components, shared through the instance field.
 * Each screen method creates a ScreenModel, sets its type string and the few keyed values that
 * screen reads, then returns it for a navigator to open. Templates come from ScreenTemplates, from
 * a TemplateStore lookup, or by name through the ScreenModel constructor. The date changer helpers
 * turn entity start and end values into a distinct list of dates, and attach each date as a child
 * entity of a "date_changer" component.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.profile.edit.EditMode;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.realm.TemplateStore;

public final class ScreenBuilder {
    @NotNull
    public final ScreenModel fireScreen(@Nullable EntityWrapper entity) {
        // With a null entity, the screen still gets its type but has no entity and no title.
        ScreenModel screen = new ScreenModel("content");
        screen.setType("fire");
        if (entity != null) {
            screen.setEntity(entity);
            screen.putValue("title", entity.getString("name"));
        }
        return screen;
    }

    @NotNull
    public final ScreenModel requiredInputScreen() {
        // The cast picks the ActionArgsModel constructor for a null argument, so no template name
        // is given here.
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType("REQUIRED_INPUT_CODE");
        return screen;
    }

    @NotNull
    public final ScreenModel nextEventChooseScreen() {
        ScreenModel screen = new ScreenModel("content");
        screen.setType("fire_next_event_choose");
        return screen;
    }

    @NotNull
    public final ScreenModel profileEditScreen(@NotNull EditMode mode) {
        ScreenModel screen;
        Intrinsics.checkNotNullParameter(mode, "mode");
        screen = new ScreenModel((ActionArgsModel) null);
        // templateFor builds a new "content" template on every call.
        screen.setTemplate(ScreenTemplates.templateFor("content"));
        screen.setType("privateOffice_EDIT");
        // The mode's id is stored rather than the EditMode itself, so readers of
        // "PROFILE_SCREEN_MODE" get that id.
        screen.putValue("PROFILE_SCREEN_MODE", mode.getId());
        return screen;
    }

    @NotNull
    public final ScreenModel privateOfficeScreen(@NotNull EntityWrapper user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // The user entity goes in through the constructor, and the template comes from
        // ScreenTemplates instead of a name.
        ScreenModel screen = new ScreenModel(user);
        screen.setTemplate(ScreenTemplates.templateFor("content_fullscreen"));
        screen.setType("privateOffice");
        return screen;
    }

    @NotNull
    public final ScreenModel listScreen() {
        ScreenModel screen = new ScreenModel("content");
        screen.setType("list");
        // Both list flags are set to true on every list screen built here.
        screen.putValue("isCurrentEvents", true);
        screen.putValue("isNeedForceToFire", true);
        return screen;
    }

    @NotNull
    public final ScreenModel fullscreenContentScreen(@NotNull EntityWrapper expertEntity) {
        Intrinsics.checkNotNullParameter(expertEntity, "expertEntity");
        ScreenModel screen = new ScreenModel(expertEntity);
        // Unlike privateOfficeScreen, this template is looked up by name in a TemplateStore rather
        // than built by ScreenTemplates.
        screen.setTemplate(new TemplateStore(null, 1, null).findObjectByName("content_fullscreen"));
        screen.setType("question");
        return screen;
    }

    @NotNull
    public final ViewComponentObject dateChangerComponent() {
        ViewComponentObject component = createComponent("date_changer");
        // The component gets no date children; the flag is set instead of passing dates.
        component.put("useDataFromContent", true);
        return component;
    }

    /**
     * Each entity contributes dates from dateStart to dateEnd in steps of 86400, or only dateStart
     * when dateEnd is missing, or nothing without dateStart. For example, 0 and 172800 give [0,
     * 86400, 172800], while 0 and 100000 give [0, 86400]. When dateEnd is below dateStart the
     * range is empty, so that entity adds nothing.
     */
    @NotNull
    public static final ViewComponentObject dateChangerFromEntities(@NotNull List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList<Long> list = new ArrayList<>();
        for (EntityWrapper wrapper : entities) {
            Long dateStart = wrapper.getLongOrNull("dateStart");
            Long dateEnd = wrapper.getLongOrNull("dateEnd");
            List<Long>dates;
            if(dateStart != null) {
                if(dateEnd != null) {
                    final long inDay = 86400;
                    dates = CollectionsKt.toList(RangesKt.step(new LongRange(dateStart, dateEnd), inDay));
                } else {
                    dates = CollectionsKt.listOf(dateStart);
                }
            } else {
                dates = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(list, dates);
        }

        // Overlapping entities can repeat dates. distinct keeps the first occurrence of each, so
        // the order of first appearance is preserved.
        List<Long> dates = CollectionsKt.distinct(list);
        // The static method goes through the shared instance to reach the instance method.
        return instance.dateChangerForDates(dates);
    }

    @NotNull
    public final ViewComponentObject dateChangerForDates(@NotNull Collection<Long> dates) {
        Intrinsics.checkNotNullParameter(dates, "dates");
        ViewComponentObject component = createComponent("date_changer");
        // The size only presizes the list; 10 is used when dates does not report a size.
        ArrayList<EntityWrapper> dateEntities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dates, 10));
        // Each element is unboxed to long, so a null in dates throws NullPointerException.
        for(long date : dates) {
            // Each date becomes its own entity holding a single "date" value, in the collection's
            // iteration order.
            EntityWrapper entity = new EntityWrapper(null, 1, null);
            entity.putValue("date", date);
            dateEntities.add(entity);
        }
        component.getComponents().addAll(dateEntities);
        return component;
    }


    @NotNull
    public final ViewComponentObject topbarComponent(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "componentObject");
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType("topbar");
        // Copies the screen's name and backgroundImage into a new "topbar" component, so later
        // changes to the screen do not update it.
        String name = screen.getString("name");
        long backgroundImage = screen.getLong("backgroundImage");
        component.putValue("name", name);
        component.putValue("backgroundImage", backgroundImage);
        return component;
    }

    @NotNull
    public final ScreenModel entityScreen(@NotNull EntityWrapper entity, @NotNull String name, @NotNull String template) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(template, "template");
        ScreenModel screen;
        // Users always get the private office screen, and the name and template arguments are
        // ignored for them.
        if (entity.isType("user")) {
            screen = ScreenBuilder.instance.privateOfficeScreen(entity);
        } else {
            // Other entities get a screen built from the template name, typed after the entity.
            // The title comes from the entity's "name" and the name comes from the argument.
            screen = new ScreenModel(template);
            screen.setType(entity.getType());
            screen.setEntity(entity);
            screen.putValue("title", entity.getString("name"));
            screen.putValue("name", name);
        }
        return screen;
    }

    /**
     * Wraps an existing component so keyed values can be set through chained put calls.
     * getComponent and build both return that same wrapped object.
     */
    public static final class TopbarBuilder {
        private final ViewComponentObject component;

        public TopbarBuilder(ViewComponentObject componentObject) {
            Intrinsics.checkNotNullParameter(componentObject, "componentObject");
            this.component = componentObject;
        }

        @NotNull
        public final ViewComponentObject getComponent() {
            return component;
        }

        @NotNull
        public final ViewComponentObject build() {
            return component;
        }

        @NotNull
        public final TopbarBuilder put(@NotNull String key, @Nullable Object value) {
            Intrinsics.checkNotNullParameter(key, "key");
            component.putValue(key, value);
            return this;
        }
    }

    /**
     * Shared stateless instance. Static helpers here and callers elsewhere reach the instance
     * methods through it.
     */
    public final static ScreenBuilder instance = new ScreenBuilder();

    private ScreenBuilder() {}

    /**
     * Creates an empty component with only its type set. Other methods here build on it, such as
     * the date changer helpers.
     */
    @NotNull
    public static final ViewComponentObject createComponent(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType(type);
        return component;
    }
}

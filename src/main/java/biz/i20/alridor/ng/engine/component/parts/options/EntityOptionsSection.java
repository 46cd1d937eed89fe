/*
 * Shows the menu actions for one entity in a list section. bindEntity picks an options provider
 * from the concrete type of the owning component and puts the optional poll action before the
 * provider's actions. It passes the result to bindOptions, which stores it in the base section and
 * pushes it to the view if one exists. Clicks travel from the view through the function built in
 * createViewHolder back to onOptionClick, which runs the item's action.
 */
package biz.i20.alridor.ng.engine.component.parts.options;

import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.list.section.BaseListSection;
import biz.i20.alridor.contest.registration.ContestRegistrationView;
import biz.i20.alridor.event.detail.EntityDetailScreen;
import biz.i20.alridor.menu.actions.ActionFactory;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.chat.options.menu.BaseOptionsProvider;
import biz.i20.alridor.chat.options.menu.BroadcastOptionsProvider;
import biz.i20.alridor.chat.options.menu.ContestOptions;
import biz.i20.alridor.chat.options.menu.EventOptions;
import biz.i20.alridor.chat.options.menu.EventSummaryOptions;
import biz.i20.alridor.chat.options.menu.MenuOptionFactory;
import biz.i20.alridor.chat.options.menu.PlaceOptionsProvider;
import biz.i20.alridor.chat.options.menu.QuestionOptionsProvider;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceEntityFragment;
import biz.i20.alridor.section.entity.SectionTabsComponent;
import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent;
import biz.i20.alridor.a0.c.b.tabs.ParticipantsOptionFactory;
import biz.i20.alridor.meeting.manager.MeetingDetailsView;
import biz.i20.alridor.translation.info.TranslationInfoComponent;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EntityOptionsSection extends BaseListSection {

    private final Component component;

    public EntityOptionsSection(Component component) {
        super();
        Intrinsics.checkNotNullParameter(component, "component");
        this.component = component;
    }

    /**
     * Static bridge so the function object created in createViewHolder can reach the private
     * onOptionClick of its receiver.
     */
    public static final void dispatchOptionClick(EntityOptionsSection part, ActionItem option) {
        part.onOptionClick(option);
    }

    private final void onOptionClick(ActionItem option) {
        option.getAction().invoke();
    }

    // Bridge for the raw base type
    @Override
    public void bind(Object data) {
        // Data that is not a List fails this cast with a ClassCastException before it reaches
        // bindOptions.
        bindOptions((List) data);
    }

    @Override
    protected EntityOptionsPartView createViewHolder(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Wraps this section's onOptionClick as a one-argument function for the view; invoke casts
        // its argument to ActionItem and returns Unit as Kotlin callers expect.
        final class OptionClickFunction extends FunctionReferenceImpl implements Function1 {
            OptionClickFunction(EntityOptionsSection part) {
                super(1, part, EntityOptionsSection.class, "onOptionClick",
                        "onOptionClick(Lbiz/i20/alridor/ng/engine/component/entity/option/options/Option;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                onOptionClick((ActionItem) o);
                return Unit.INSTANCE;
            }

            public final void onOptionClick(ActionItem option) {
                Intrinsics.checkNotNullParameter(option, "p1");
                // receiver is the section passed to the constructor, so the click is handled by
                // the section that created this view holder.
                EntityOptionsSection.dispatchOptionClick((EntityOptionsSection) receiver, option);
            }
        }
        return EntityOptionsPartView.Factory.create(ctx, parent, new OptionClickFunction(this));
    }

    public final void bindEntity(EntityWrapper entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        BaseOptionsProvider provider;
        Component component = this.component;
        // The first matching type wins, so a component that is an instance of several listed types
        // gets the provider of the earliest branch; a type not listed leaves provider null.
        if (component instanceof EntityDetailScreen) {
            provider = new EventOptions((EntityDetailScreen) component);
        } else if (component instanceof PlaceEntityFragment) {
            provider = new PlaceOptionsProvider((PlaceEntityFragment) component);
        } else if (component instanceof UserEntityComponent) {
            provider = new MenuOptionFactory((UserEntityComponent) component);
        } else if (component instanceof SectionTabsComponent) {
            provider = new QuestionOptionsProvider((SectionTabsComponent) component);
        } else if (component instanceof ContestRegistrationView) {
            provider = new ContestOptions((ContestRegistrationView) component);
        } else if (component instanceof GroupEntityComponent) {
            provider = new ParticipantsOptionFactory((GroupEntityComponent) component);
        } else if (component instanceof TranslationInfoComponent) {
            provider = new BroadcastOptionsProvider((TranslationInfoComponent) component);
        } else if (component instanceof MeetingDetailsView) {
            provider = new EventSummaryOptions((MeetingDetailsView) component);
        } else {
            provider = null;
        }
        List list;
        // A missing provider and a null list from a provider both fall back to an empty list, so
        // the options then hold at most the poll item.
        if (provider == null || (list = provider.createOptions(component, entity)) == null) {
            list = CollectionsKt.emptyList();
        }
        // The poll item comes first and is dropped if pollItem returns null; e.g. poll P with
        // provider items [A, B] gives [P, A, B], and no poll gives [A, B].
        bindOptions(CollectionsKt.plus(CollectionsKt.listOfNotNull(ActionFactory.INSTANCE.pollItem(component, entity)), list));
    }

    public void bindOptions(List<ActionItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The list reaches the base section before the view check, so it is kept even when no view
        // holder exists yet.
        super.bind(data);
        EntityOptionsPartView view = (EntityOptionsPartView) getViewHolder();
        if (view != null) {
            view.setOptions(data);
        }
    }
}

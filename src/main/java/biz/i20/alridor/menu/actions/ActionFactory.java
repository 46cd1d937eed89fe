/*
 * Builds the optional menu entries offered for an entity: online translation links, the
 * participant list and a poll vote. Each builder reads fields of the EntityWrapper and returns
 * null when its entry does not apply. Otherwise it returns an ActionItem whose action is one of
 * the nested function objects. Those objects keep the values captured when the item was built, and
 * when invoked they call back into the shared INSTANCE. Link entries open one site directly or
 * show a bottom-sheet picker, participants open the entity through navigation, and polls ask the
 * parent presenter to confirm the vote.
 */
package biz.i20.alridor.menu.actions;

import timber.log.Timber;
import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.OnlineTranslationLink;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Creates the action items offered for an entity.
 */
public final class ActionFactory {
    /**
     * Single shared instance; the class holds no state, and the nested actions reach its private
     * helpers through it.
     */
    public static final ActionFactory INSTANCE = new ActionFactory();

    private ActionFactory() {
    }

    /**
     * Hands the navigation action built for the entity to the favorites display, scoped to the
     * given component.
     */
    private final void openEntity(Component component, EntityWrapper entity) {
        FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.entityAction(entity), component);
    }

    /**
     * Chooses how to present the links by count: none logs an error and does nothing, one opens
     * its site at once, and two or more show a picker, so three links give a three-row bottom
     * menu.
     */
    private final void handleLinks(AppCompatActivity activity, List<OnlineTranslationLink> links) {
        if (links.isEmpty()) {
            Timber.e("Impossible to handle empty list of translations.");
        } else if (links.size() == 1) {
            // With exactly one element, single here yields that single link.
            openTranslation(activity, CollectionsKt.single(links));
        } else {
            showLinkPicker(activity, links);
        }
    }

    /**
     * Opens the link's URL through the app utility, with this activity as the host.
     */
    private final void openTranslation(Activity activity, OnlineTranslationLink link) {
        AppUtils.INSTANCE.openWebsite(activity, link.getLink());
    }

    /**
     * Builds one bottom-menu row per link, in list order, titled by the link title; tapping a row
     * opens that row's link. The dialog is shown on the activity's support fragment manager with
     * no tag.
     */
    private final void showLinkPicker(AppCompatActivity activity, List<OnlineTranslationLink> links) {
        Collection<BottomMenuItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(links, 10));
        for (OnlineTranslationLink link : links) {
            items.add(new BottomMenuItem(null, null, link.getTitle(), null, new LinkItemClick(link, activity), 11, null));
        }
        BottomMenuBuilder builder = BottomMenuDialog.COMPANION.createBuilder();
        builder.addMenuItems(items);
        builder.build().show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Subclass that captures the generic list type, so Gson deserializes into a list of
     * OnlineTranslationLink rather than generic maps.
     */
    public static final class LinkListType extends TypeToken<List<? extends OnlineTranslationLink>> {
        LinkListType() {
        }
    }


    /**
     * Returns null when the entity has no links, so the caller can skip the entry. The flag mask
     * 112 makes enabled, text color and background color take their ActionItem defaults (true and
     * the two selector colors), so the false and zeros passed here are ignored.
     */
    public final ActionItem onlineLinksItem(AppCompatActivity activity, EntityWrapper entity) {
        // A missing field falls back to an empty JSON array, which parses to an empty list and
        // yields no item.
        String linkRaw = entity.getStringOrDefault("onlineMeetingLink", "[]");
        Type type = new LinkListType().getType();

        List<OnlineTranslationLink> links = (List) new Gson().fromJson(linkRaw, type);

        return links.isEmpty() ? null : new ActionItem(R.id.option_entity_online_translations,
                R.drawable.experts_menu,
                activity.getString(R.string.option_online_translation),
                new ShowLinksAction(activity, links), false, 0, 0, 112, null);
    }

    /**
     * Returns the participants entry only when the permission checker allows the
     * showUserListOnEvent function for this entity; otherwise returns null.
     */
    public final ActionItem participantsItem(Component c, EntityWrapper entity) {
        return PermissionChecker.INSTANCE.canUseFunctionFor(entity, "showUserListOnEvent") ?
                new ActionItem(R.id.option_entity_see_participants, R.drawable.ic_participants,
                        ZalveroViewsKt.appContext().getString(R.string.participants_list),
                        new ParticipantsAction(c, entity), false, 0, 0, 112, null) : null;
    }

    /**
     * Offered only when the parent presents votes, voting is enabled on it or one of its ancestors,
     * the entity has a positive poll id and a choice, and the poll was not voted yet.
     */
    public final ActionItem pollItem(final Component parentComponent, EntityWrapper entity) {
        // A missing or non-positive poll id, for example 0, is set to null so that the final check
        // rejects it.
        Integer pollId = entity.getInteger("poll_id");
        if (pollId == null || pollId.intValue() <= 0) {
            pollId = null;
        }
        String choice = entity.getString("choice_id");
        if (StringsKt.isBlank(choice)) {
            choice = null;
        }
        boolean votingEnabled = false;
        // The ancestor search runs only for vote presenters, so votingEnabled can be true only in
        // that case; this is what keeps the cast inside PollVoteAction valid.
        if (parentComponent instanceof VotePresenter) {
            // Stops at the first component, either the parent itself or an ancestor, whose params
            // set VOTING_ENABLED; a missing flag counts as false.
            for (Component component : parentComponent.getSelfAndAncestors()) {
                if (ParamsViewModel.getBoolean$default(component.getComponentObject(), "VOTING_ENABLED", false, 2, null)) {
                    votingEnabled = true;
                    break;
                }
            }
        }

        // An entity already marked POLL_VOTED gets no entry, even when every other condition
        // holds.
        return votingEnabled && pollId != null && choice != null
                && !ParamsViewModel.getBoolean$default(entity, "POLL_VOTED", false, 2, null) ?
                new ActionItem(R.id.option_entity_polling, R.drawable.ic_option_polling,
                        ZalveroViewsKt.appContext().getString(R.string.option_polling),
                        new PollVoteAction(parentComponent, pollId, choice), false, 0, 0, 112, null) : null;
    }

    /**
     * Click handler for one picker row; it ignores which row was clicked and opens the link
     * captured at construction.
     */
    static final class LinkItemClick extends Lambda<Unit> implements Function1<BottomMenuItem, Unit> {
        final AppCompatActivity activity;
        final OnlineTranslationLink link;

        LinkItemClick(OnlineTranslationLink link, AppCompatActivity activity) {
            super(1);
            this.link = link;
            this.activity = activity;
        }

        /**
         * Adapts to the Kotlin function interface by running the handler and returning Unit.
         */
        @Override
        public Unit invoke(BottomMenuItem bottomMenuItem) {
            onClick(bottomMenuItem);
            return Unit.INSTANCE;
        }

        public final void onClick(BottomMenuItem it) {
            ActionFactory.INSTANCE.openTranslation(activity, link);
        }
    }


    static final class PollVoteAction extends Lambda<Unit> implements Function0<Unit> {
        final Component component;
        final Integer pollId;
        final String choice;

        PollVoteAction(Component component, Integer pollId, String choice) {
            super(0);
            this.component = component;
            this.pollId = pollId;
            this.choice = choice;
        }

        /**
         * The cast holds because pollItem creates this action only when the component is a
         * VotePresenter; the captured poll id and choice are passed on for confirmation.
         */
        public final void run() {
            ((VotePresenter) component).showVoteConfirmation(pollId, choice);
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Deferred action that opens the captured entity from the captured component when the
     * participants entry is chosen.
     */
    static final class ParticipantsAction extends Lambda<Unit> implements Function0<Unit> {
        final Component component;
        final EntityWrapper entity;

        ParticipantsAction(Component component, EntityWrapper entity) {
            super(0);
            this.component = component;
            this.entity = entity;
        }

        public final void run() {
            ActionFactory.INSTANCE.openEntity(component, entity);
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    /**
     * Deferred action for the translations entry; it passes the parsed link list to handleLinks,
     * which decides between opening a site directly and showing the picker.
     */
    static final class ShowLinksAction extends Lambda<Unit> implements Function0<Unit> {
        final AppCompatActivity activity;
        final List links;

        ShowLinksAction(AppCompatActivity activity, List links) {
            super(0);
            this.activity = activity;
            this.links = links;
        }

        public final void run() {
            ActionFactory actionFactory = ActionFactory.INSTANCE;
            AppCompatActivity hostActivity = activity;
            List list = links;
            actionFactory.handleLinks(hostActivity, list);
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }
    }
}

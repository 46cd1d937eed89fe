/*
 * Builds the option menu for an event detail screen. createOptions wraps the entity as an Event,
 * and buildOptions gathers the edit, participants, favorite, online links, question, polling, note
 * and share items in that order. A helper that fails its setting, policy or login check returns
 * null, and listOfNotNull drops it. Click items hold inner function references bound to the
 * EntityDetailScreen from the constructor, and their invoke forwards to one of its methods. The
 * static EventDefaults helper separately decides, from an entity's start and end dates, whether
 * its documents are shown.
 */
package biz.i20.alridor.chat.options.menu;

import android.content.Context;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.event.detail.EntityDetailScreen;
import biz.i20.alridor.event.detail.EventEditPolicy;
import biz.i20.alridor.menu.actions.ActionFactory;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.Event;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.ZonedDateTime;

public final class EventOptions extends BaseOptionsProvider<Event> {
	/**
	 * Shared instance built through the marker constructor, which only delegates to the private
	 * one.
	 */
	public static final EventDefaults defaults = new EventDefaults(null);
	private final EntityDetailScreen component;

	/**
	 * Obtained once when the provider is created; isFeatureEnabled, shareOption and pollingOption
	 * read their flags from it each time options are built.
	 */
	private final SettingsManager appConfig = SettingsManager.Companion.getInstance();
	/**
	 * Supplies the current user's unique number for the favorite check and the login state for
	 * polling.
	 */
	private final UserManager preferences = UserManager.FACTORY.getInstance();

	public EventOptions(EntityDetailScreen entityCatalogComponent) {
		Intrinsics.checkNotNullParameter(entityCatalogComponent, "component");
		this.component = entityCatalogComponent;
	}

	@Override
	public List<ActionItem> createOptions(Component component, EntityWrapper entityWrapper) {
		Intrinsics.checkNotNullParameter(component, "c");
		Intrinsics.checkNotNullParameter(entityWrapper, "entity");
		Event event = new Event(entityWrapper);
		return buildOptions(component, event);
	}

	public List<ActionItem> buildOptions(Component component, Event entityWrapper) {
		Intrinsics.checkNotNullParameter(component, "c");
		Intrinsics.checkNotNullParameter(entityWrapper, "entityWrapper");
		ScreenActivity ctx = component.getCurrentActivity();
		// The online-links item takes its activity from the bound screen, not from the component
		// argument; the broadcast items are appended after the filtered list.
		return CollectionsKt.plus(CollectionsKt.listOfNotNull(editOption(ctx), ActionFactory.INSTANCE.participantsItem(component, entityWrapper.getEntity()), favoriteOption(ctx, entityWrapper), ActionFactory.INSTANCE.onlineLinksItem(this.component.getCurrentActivity(),entityWrapper.getEntity()), createQuestionOption(component, entityWrapper, this.component), pollingOption(ctx), createNoteOption(component, entityWrapper), shareOption(ctx)), buildBroadcastOptions(ctx, entityWrapper));
	}

	/**
	 * Gates the whole favorite item; when this is false, favoriteOption returns null.
	 */
	public final boolean isFeatureEnabled() {
		return this.appConfig.isAddToMyScheduleEnabled();
	}

	// No broadcast options are offered; the media and broadcast lookups are still evaluated.
	private final List<ActionItem> buildBroadcastOptions(Context ctx, Event entityWrapper) {
		EntityDetailScreen.MediaCollector.collectMedia(entityWrapper.getEntity()).isEmpty();
		isBroadcast(entityWrapper);
		return CollectionsKt.emptyList();
	}

	/**
	 * True when the event carries the "broadcast" type.
	 */
	public final boolean isBroadcast(Event event) {
		Intrinsics.checkNotNullParameter(event, "event");
		return event.hasType("broadcast");
	}

	/**
	 * Edit click handler; invoke calls openEntityList on the bound screen.
	 */
	final class EditAction extends FunctionReferenceImpl implements Function0 {
		EditAction(EntityDetailScreen EntityDetailScreen) {
			super(0, EntityDetailScreen, EntityDetailScreen.class, "invokeEditAction", "invokeEditAction()V", 0);
		}

		public final void dispatchClick() {
			((EntityDetailScreen) this.receiver).openEntityList();
		}

		@Override
		public Unit invoke() {
			dispatchClick();
			return Unit.INSTANCE;
		}

	}

	/**
	 * Decides from the event's dates whether its documents may be shown now.
	 */
	public static final class EventDefaults  {
		private EventDefaults() {
		}

		/**
		 * The marker argument is unused; construction goes through the private constructor.
		 */
		public EventDefaults(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * False before the start when documents show only after it, and after the end when they
		 * are hidden then; a missing date never hides them.
		 */
		public final boolean applyDefaults(EntityWrapper entityWrapper) {
			Intrinsics.checkNotNullParameter(entityWrapper, "e");
			SettingsManager config = SettingsManager.Companion.getInstance();
			ZonedDateTime now = ZonedDateTime.now();
			ZonedDateTime start = entityWrapper.getDateOrNull("dateStart");
			ZonedDateTime end = entityWrapper.getDateOrNull("dateEnd");
			// Example: with the after-start setting on and dateStart one hour ahead, now is before
			// start, so the method returns false without checking the end date.
			if (config.isShowDocumentOnEventOnlyAfterStart() && start != null && now.isBefore(start)) return false;
			// Example: with the hide-after-end setting on and dateEnd yesterday, now is after end
			// and the negation yields false; with that setting off, the result is true.
			return !(config.isHideDocumentOnEventAfterEnd() && end != null && now.isAfter(end));
		}

	}

	private final ActionItem editOption(Context context) {
		// Returns null, so no edit item appears, unless EventEditPolicy allows creating or
		// editing.
		if (EventEditPolicy.INSTANCE.canCreateOrEdit()) {
			return new ActionItem(R.id.option_event_edit, R.drawable.ic_edit_new_24dp, context.getString(R.string.edit), new EditAction(this.component), false, 0, 0, 112, (DefaultConstructorMarker) null);
		}
		return null;
	}

	/**
	 * Handler for the item shown when the event is linked to the current user; invoke calls
	 * toggleFavorite on the bound screen.
	 */
	final class FavoriteAction extends FunctionReferenceImpl implements Function0 {
		FavoriteAction(EntityDetailScreen EntityDetailScreen) {
			super(0, EntityDetailScreen, EntityDetailScreen.class, "invokeActionToSchedule", "invokeActionToSchedule()V", 0);
		}

		public final void dispatchClick() {
			((EntityDetailScreen) this.receiver).toggleFavorite();
		}

		@Override
		public Unit invoke() {
			dispatchClick();
			return Unit.INSTANCE;
		}

	}

	/**
	 * Handler for the item shown when the event is a favorite but not linked to the user; invoke
	 * also calls toggleFavorite.
	 */
	final class ScheduleAction extends FunctionReferenceImpl implements Function0 {
		ScheduleAction(EntityDetailScreen EntityDetailScreen) {
			super(0, EntityDetailScreen, EntityDetailScreen.class, "invokeActionToSchedule", "invokeActionToSchedule()V", 0);
		}

		public final void dispatchClick() {
			((EntityDetailScreen) this.receiver).toggleFavorite();
		}

		@Override
		public Unit invoke() {
			dispatchClick();
			return Unit.INSTANCE;
		}

	}

	/**
	 * Handler for the add-to-schedule item; invoke also calls toggleFavorite.
	 */
	final class AddToScheduleAction extends FunctionReferenceImpl implements Function0 {
		AddToScheduleAction(EntityDetailScreen EntityDetailScreen) {
			super(0, EntityDetailScreen, EntityDetailScreen.class, "invokeActionToSchedule", "invokeActionToSchedule()V", 0);
		}

		public final void dispatchClick() {
			((EntityDetailScreen) this.receiver).toggleFavorite();
		}

		@Override
		public Unit invoke() {
			dispatchClick();
			return Unit.INSTANCE;
		}

	}

	private final ActionItem favoriteOption(Context context, Event event) {
		ActionItem actionItem = null;
		if (isFeatureEnabled()) {
			int i = R.id.option_event_favorite;
			// The user-link check runs before the favorite check, so an event that is both linked
			// and a favorite gets the FavoriteAction item with the flag false.
			if (event.getEntity().hasLinkOfTypeWithId("user", this.preferences.getUniqueNumber())) {
				// Both done-state items use the constructor without a default mask, so both given
				// colors are applied.
				actionItem = new ActionItem(i, R.drawable.ic_done, context.getString(R.string.event_is_liked), new FavoriteAction(this.component), false, R.color.text_light_primary, R.color.saas_green_selector);
			} else if (FavoritesKt.isFavorite(event.getEntity())) {
				actionItem = new ActionItem(i, R.drawable.ic_done, context.getString(R.string.event_is_liked), new ScheduleAction(this.component), true, R.color.text_light_primary, R.color.saas_green_selector);
			} else {
				// All three branches dispatch toggleFavorite; they differ only in icon, label,
				// flag and colors.
				actionItem = new ActionItem(i, R.drawable.ic_add, context.getString(R.string.event_option_to_schedule), new AddToScheduleAction(this.component), false, 0, 0, 112, (DefaultConstructorMarker) null);
			}
		}
		return actionItem;
	}

	/**
	 * Share click handler; invoke calls shareEvent on the bound screen.
	 */
	final class ShareAction extends FunctionReferenceImpl implements Function0 {
		ShareAction(EntityDetailScreen EntityDetailScreen) {
			super(0, EntityDetailScreen, EntityDetailScreen.class, "invokeActionShare", "invokeActionShare()V", 0);
		}

		public final void dispatchClick() {
			((EntityDetailScreen) this.receiver).shareEvent();
		}

		@Override
		public Unit invoke() {
			dispatchClick();
			return Unit.INSTANCE;
		}

	}

	private final ActionItem shareOption(Context context) {
		// Null when sharing on the event screen is turned off in settings.
		if (this.appConfig.isShowShareOnEventScreenEnabled()) {
			return new ActionItem(R.id.option_event_share, R.drawable.ic_event_option_share, context.getString(R.string.event_option_share), new ShareAction(this.component), false, 0, 0, 112, (DefaultConstructorMarker) null);
		}
		return null;
	}

	/**
	 * Polling click handler; invoke calls reload on the bound screen.
	 */
	final class PollingAction extends FunctionReferenceImpl implements Function0 {
		PollingAction(EntityDetailScreen EntityDetailScreen) {
			super(0, EntityDetailScreen, EntityDetailScreen.class, "invokeActionPolling", "invokeActionPolling()V", 0);
		}

		public final void dispatchClick() {
			((EntityDetailScreen) this.receiver).reload();
		}

		@Override
		public Unit invoke() {
			dispatchClick();
			return Unit.INSTANCE;
		}

	}

	private final ActionItem pollingOption(Context context) {
		boolean vvc = this.appConfig.isPollOnEventEnabled();
		boolean vvcForAuthenticated = this.appConfig.isPollEnabledForAuthorized();
		// Read as !vvc || (vvcForAuthenticated && !loggedIn). Example: with polling on, restricted
		// to authorized users, and the user logged out, the result is null; once the same user
		// logs in, the item is built.
		if (!vvc || vvcForAuthenticated && !this.preferences.isLoggedIn()) {
			return null;
		}
		return new ActionItem(R.id.option_event_polling, R.drawable.ic_option_polling, context.getString(R.string.option_polling), new PollingAction(this.component), false, 0, 0, 112, (DefaultConstructorMarker) null);
	}

}

package biz.i20.alridor.component;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

import app.store.EntityStore;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;
import biz.i20.alridor.alert.AlertDelegate;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.action.handler.ActionDispatcher;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Represents one view component in a component tree.
 * <p>
 * Events can be dispatched down to the children, bubbled up to the ancestors, or sent to the root and
 * dispatched from there to the whole tree.
 */
public abstract class Component implements Trackable, SubscriptionOwner {
	/**
	 * Tracks every disposable this component owns; disposeAll in onDestroy releases them before
	 * the children are destroyed.
	 */
	private final DisposableTracker subscriptions;
	private final AlertDelegate alertDelegate = new AlertDelegate();

	/** The actual associated view object */
	private View view;

	/** The parent component of this */
	private final Component parent;

	/** Child components of this component */
	private Set<Component> children;

	/**
	 * Required by the constructor; supportsType delegates to it, so it is never null after
	 * construction.
	 */
	private final PageViewModel<?, ?> componentObject;


	/**
	 * @param component add child component. Note that child component will not be added any container layout.
	 */
	public final void addChild(Component component) {
		// Children are kept in a HashSet, so adding the same component twice keeps one entry and
		// iteration order is unspecified.
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(component, "component");
		this.children.add(component);
	}

	/**
	 * @return all components from current to root with order from near to far. (Including current)
	 */
	@NotNull
	public final List<Component> getSelfAndAncestors() {
		List<Component> ancestors = getAncestors();
		// The current component comes first, then the parent, then further ancestors, ending at
		// the root.
		return kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(this), ancestors);
	}

	/**
	 * Event occurred at some point in component tree. Deliver this event to all components under this
	 * tree. (recursive)
	 *
	 * @param eventObject event object dispatched.
	 */
	public void dispatchEvent(@NotNull Event eventObject) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventObject, "eventObject");
		// Recurses depth first; the base class does nothing else, so a leaf ignores the event
		// unless a subclass overrides this.
		for (Component it : children)
			it.dispatchEvent(eventObject);
	}

	/**
	 * Event is bubbled from in component tree. This distributes event to all ancestors up to root component.
	 *
	 * @param eventObject event to be dispatched.
	 */
	public void bubbleEvent(@NotNull Event eventObject) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventObject, "eventObject");
		// The root stops the bubbling because it has no parent; the base implementation handles
		// nothing on the way up.
		if (parent != null) parent.bubbleEvent(eventObject);
	}

	/**
	 * This method passes the event up to the root of the component tree, which dispatches it to its children.
	 *
	 * @param eventObject will be dispatched
	 */
	protected final void dispatchEventToRoot(@NotNull Event eventObject) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventObject, "eventObject");
		// Only the root, the component with no parent, calls dispatchEvent, so the event starts
		// from the top of the tree.
		if (parent != null) parent.dispatchEventToRoot(eventObject);
		else {
			dispatchEvent(eventObject);
		}
	}

	/**
	 * Returns true by default; subclasses may override.
	 */
	public boolean isAllowed() {
		return true;
	}

	@NotNull
	public final List<Component> getAncestors() {
		// Ordered from the direct parent to the root; empty for a root component.
		List<Component> ancestors = new ArrayList<>();
		Component ancestor = parent;
		while (ancestor != null) {
			ancestors.add(ancestor);
			ancestor = ancestor.parent;
		}
		return ancestors;
	}

	/**
	 * Find the first ancestor matching the class.
	 *
	 * @return the ancestor, or null if none matches.
	 */
	@Nullable
	public final <T extends Component> T findAncestor(Class<T> cls) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "cls");

		// This list is built but not read; the loop below walks getAncestors instead.
		List<Component> ancestors = new ArrayList<>();
		Component ancestor = parent;
		while (ancestor != null) {
			ancestors.add(ancestor);
			ancestor = ancestor.parent;
		}
		Component foundAncestor = null;
		for (Component it : getAncestors()) {
			// Compares exact runtime classes, so an ancestor that is a subclass of cls does not
			// match.
			if (kotlin.jvm.internal.Intrinsics.areEqual(it.getClass(), cls)) {
				foundAncestor = it;
				break;
			}
		}
		return (T) foundAncestor;
	}

	@Override
	public void showError(@StringRes int messageRes, @NonNull String logId) {
		alertDelegate.showError(messageRes, logId);
	}

	@Override
	public void showError(@NonNull CharSequence message, @NonNull String logId) {
		alertDelegate.showError(message, logId);
	}

	@Override
	public void showError(@NonNull Throwable throwable, @NonNull String logId) {
		alertDelegate.showError(throwable,logId);
	}

	public void showMessage(int messageRes) {
		alertDelegate.showInfo(messageRes);
	}

	public void showMessage(CharSequence message) {
		alertDelegate.showInfo(message);
	}

	public void showToast(int messageRes) {
		alertDelegate.showSuccess(messageRes);
	}

	public void showToast(CharSequence message) {
		alertDelegate.showSuccess(message);
	}

	public void showNotice(int messageRes) {
		alertDelegate.showWarning(messageRes);
	}

	public void showErrorRes(@StringRes int messageRes) {
		showError(messageRes);
	}

	public void showMessageRes(@StringRes int messageRes) {
		showMessage(messageRes);
	}

	public void showDebugRes(@StringRes int messageRes) {
		showError(messageRes);
	}

	public final io.reactivex.Maybe<EntityWrapper> goPickSingle(@NotNull ActionViewModel pickAction, @Nullable EntityWrapper wrapper) {
		return pickEntity(pickAction, wrapper);
	}


	@Override
	public void disposeTag(@NonNull String subscriptionTag) {
		subscriptions.disposeTag(subscriptionTag);
	}

	/**
	 * Checks the given tag with the subscription tracker of this component.
	 *
	 * @param subscriptionTag tag of the disposable added to the disposables.
	 */
	public boolean isSubscribed(@NotNull String subscriptionTag) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
		// Returns the tracker's disposed state for the tag as it stands, without negating it.
		return subscriptions.isTagDisposed(subscriptionTag);
	}

	/**
	 * Add a disposable to the disposables.
	 *
	 * @param disposable will be disposed with this component.
	 * @return disposable itself.
	 */
	@NonNull
	@Override
	public io.reactivex.disposables.Disposable addDisposable(@NonNull io.reactivex.disposables.Disposable disposable) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
		subscriptions.addDisposable(disposable);
		return disposable;
	}

	/**
	 * Add a tagged disposable to the component.
	 *
	 * @param disposable      to be added under the tag.
	 * @param subscriptionTag Tags should be unique identifier strings.
	 * @return the disposable from the argument.
	 */
	@NonNull
	@Override
	public io.reactivex.disposables.Disposable replaceTagged(@NonNull String subscriptionTag, @NonNull io.reactivex.disposables.Disposable disposable) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");

		// The tracker replaces any disposable already stored under this tag.
		subscriptions.replaceTagged(subscriptionTag, disposable);
		return disposable;
	}

	/**
	 * @param subscriptionTag tag the disposable is connected with.
	 * @return the same disposable object given.
	 */
	public io.reactivex.disposables.Disposable connectSubscription(io.reactivex.disposables.Disposable disposable, @NotNull String subscriptionTag) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");

		subscriptions.connectTagged(disposable, subscriptionTag);
		return disposable;
	}

	/**
	 * Connect any disposable with this component.
	 *
	 * @return disposable that was passed as argument.
	 */
	@NonNull
	@Override
	public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
		subscriptions.connect(disposable);
		return disposable;
	}

	@NotNull
	@Override
	public io.reactivex.disposables.CompositeDisposable getDisposables() {
		return subscriptions.getDisposables();
	}

	/**
	 * @return the tracked disposables by their tags.
	 */
	@Override
	public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
		return subscriptions.getSubscriptions();
	}

	public final View getView() {
		if (this.view == null) {
			// The view is set only by getOrCreateView; call getViewOrNull to test for it without
			// the exception.
			throw new RuntimeException("View isn't defined.");
		}
		return this.view;
	}

	public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
		// Default is an empty View; subclasses override this to supply their own layout.
		return new View(ctx);
	}


	/**
	 * Get the activity that this component currently uses.
	 *
	 * @return activity.
	 */
	@NonNull
	public ScreenActivity getCurrentActivity() {
		// Goes through findPresenter, so it may reach the navigator's current screen when no
		// screen component is an ancestor.
		return this.findPresenter().getScreen();
	}

	/**
	 * @return this component or its nearest ancestor that is a screen component, otherwise the current screen component
	 */
	@NotNull
	public final ScreenComponent findPresenter() {
		// Searches this component first, then the parent chain; if no ScreenComponent is found, it
		// falls back to ActivityNavigator's current screen component, which must not be null.
		Object presenter = this;
		if (!(this instanceof ScreenComponent)) {
			if (parent != null) {
				Component parentState = parent;
				while (!(parentState instanceof ScreenComponent)) {
					parentState = parentState.parent;
					// Reached the root without a ScreenComponent; since this is not one either,
					// the fallback is always taken here.
					if (parentState == null) {
						presenter = !(this instanceof ScreenComponent) ? null : this;
						Object fallback = presenter;
						if (presenter == null) {
							fallback = ActivityNavigator.INSTANCE.getCurrentScreenComponent();
							// Fails if the navigator has no current screen component.
							kotlin.jvm.internal.Intrinsics.checkNotNull(fallback);
						}

						return (ScreenComponent) fallback;
					}
				}

				presenter = !(parentState instanceof ScreenComponent) ? null : parentState;
			} else {
				presenter = null;
			}
		}

		// After the loop, presenter is either this, the nearest ScreenComponent ancestor, or null
		// for a parentless non-screen component.
		presenter = (ScreenComponent) presenter;
		if (presenter == null) {
			presenter = ActivityNavigator.INSTANCE.getCurrentScreenComponent();
			kotlin.jvm.internal.Intrinsics.checkNotNull(presenter);
		}

		return (ScreenComponent) presenter;
	}

	@NotNull
	public final Context getContext() {
		return getCurrentActivity();
	}

	/**
	 * Create view from this component if it doesn't exists before.
	 *
	 * @param context   the view will be inflated with this context.
	 * @param container passed to {@link #createView} when the view is created.
	 * @return same view object from a previous call or newly created view.
	 */
	@NonNull
	public final View getOrCreateView(@NonNull Context context, @Nullable ViewGroup container) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
		View it = this.view;
		// Creates the view only on the first call; later calls return the cached view and ignore
		// the new context and container.
		if (it == null) {
			it = createView(context, container);
		}
		this.view = it;
		return it;
	}

	/**
	 * Passes the existing view to {@link #onViewCreated} again so that it can be refreshed.
	 * The view must already be created.
	 */
	public void updateView() {
		View view = this.view;
		// Fails if the view has not been created yet through getOrCreateView.
		kotlin.jvm.internal.Intrinsics.checkNotNull(view);
		this.onViewCreated(view);
	}

	/**
	 * Adds children components to holder. Normally this function is used for
	 * containers in the view structure.
	 *
	 * @param components will be added to list.
	 */
	public final void addChildren(@NotNull List<? extends Component> components) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(components, "components");
		children.addAll(components);
	}

	/**
	 * Hide the status bars and set the fullscreen attribute of the window.
	 */
	public final void enterFullscreen() {
		// The same flag is passed as value and mask, so only the fullscreen bit of the window
		// changes.
		getCurrentActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Go back to normal mode.
	 */
	public final void clearFullscreen() {
		getCurrentActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * @param type some type String to check.
	 * @return if this component object supports the type string.
	 */
	public final boolean supportsType(@NonNull String type) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
		return componentObject.isType(type);
	}

	public final int getColor(@ColorRes int colorRes) {
		return ContextCompat.getColor(getContext(), colorRes);
	}

	public final void executeAction(@NonNull ActionViewModel action) {
		ActionDispatcher.handleAction(getCurrentActivity(), action);
	}

	public final String getString(@StringRes int stringRes) {
		String string = getCurrentActivity().getString(stringRes);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getCurrentActivity().getString(stringRes)");
		return string;
	}

	public final String getFormattedString(@StringRes int stringRes, Object... formatArgs) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
		String string = getCurrentActivity().getString(stringRes, formatArgs);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getCurrentActivity().get\u2026g(stringRes, *formatArgs)");
		return string;
	}

	/**
	 * Picks a single {@link EntityWrapper}. Completes empty if nothing was picked.
	 */
	@NotNull
	public final io.reactivex.Maybe<EntityWrapper> pickEntity(@NotNull ActionViewModel pickAction, @Nullable EntityWrapper wrapper) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickAction, "pickAction");
		List wrapperList = new ArrayList();
		if (wrapper != null) wrapperList.add(wrapper);
		// Wraps the single wrapper, if any, as the initial pick list and reduces the result to its
		// first element.
		io.reactivex.Maybe<EntityWrapper> p = this.pickEntities(pickAction, wrapperList).flatMapMaybe(FirstEntityMapper.INSTANCE);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(p, "goPick(pickAction, wrapp\u2026)\n        }\n      }\n    }");
		return p;
	}

	/**
	 * Executes the pick action and asynchronously returns the picked {@link EntityWrapper} list.
	 */
	@NonNull
	public final io.reactivex.Single<List<EntityWrapper>> pickEntities(@NonNull ActionViewModel pickAction, @NonNull List<EntityWrapper> pickedEntities) {

		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickAction, "pickAction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickedEntities, "pickedEntities");
		ScreenComponent screenComponent = this.findPresenter();
		// The store is seeded with the entities already picked and installed on the screen before
		// the action runs, so the picker started by the action can see it.
		EntityStore outputContext = new EntityStore(pickedEntities);
		screenComponent.setTheme(outputContext);

		this.executeAction(pickAction);

		// Takes the first update from the store and maps it to a new list, so callers get a
		// separate copy from the one the store emitted.
		return outputContext.getEntitiesUpdates().firstOrError().map(ListCopyMapper.INSTANCE);

	}

	/**
	 * Executes the voting action for one entity.
	 *
	 * @param entity is the wrapper that is going to be voted
	 * @return the first vote result.
	 */
	@NotNull
	public final io.reactivex.Maybe<String> voteEntity(@NotNull EntityWrapper entity) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "entity");
		ScreenComponent screenComponent = this.findPresenter();
		// The store is installed before the voting action executes, so results arrive into it;
		// only the first query is returned.
		EntityStore outputContext = new EntityStore(null, 1, null);
		screenComponent.setTheme(outputContext);
		this.executeAction(NavigationActions.instance.votingAction(entity));
		io.reactivex.Maybe<String> firstVote = outputContext.getQueries().firstElement();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstVote, "outputContext.resultVote\u2026s\n        .firstElement()");
		return firstVote;

	}

	@NotNull
	public final EntityStore getVoteContext() {
		// Both contexts come from the resolved screen component, so they follow the same fallback
		// as findPresenter.
		return this.findPresenter().getTheme();
	}

	@NotNull
	public final EntityStore getDataContext() {
		return this.findPresenter().getLazyTheme();
	}

	/**
	 * Receives entities. Does nothing by default.
	 */
	public void onEntities(@NotNull List<EntityWrapper> entities) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entities, "entities");
	}

	/**
	 * Called with the view of this component. Containers may override this to set up their children.
	 *
	 * @param v is the view that may be used by this component.
	 */
	public void onViewCreated(@NonNull View v) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "v");
	}

	/**
	 * Forwards the new intent to the parent component.
	 *
	 * @param intent may be null.
	 */
	public void onNewIntent(@Nullable Intent intent) {
		// Walks up to the root; the base class never consumes the intent, so the last handling
		// depends on overrides.
		if (parent != null) parent.onNewIntent(intent);
	}

	/**
	 * Feeds the onPause event to all children components.
	 */
	public void onPause() {
		for (Component it : children)
			it.onPause();
	}

	/**
	 * Feeds the onResume event to all children components.
	 */
	public void onResume() {
		for (Component component : children) {
			component.onResume();
		}
	}

	/**
	 * Feeds the configurationChanged event to all children components.
	 */
	public void onConfigurationChanged(@NotNull Configuration newConfig) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		for (Component component : children) {
			component.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Feeds the onSavedInstanceState event to all children components.
	 */
	public void onSaveInstanceState(@Nullable Bundle outState) {
		for (Component component : children) {
			component.onSaveInstanceState(outState);
		}
	}

	/**
	 * Feeds the onMultiWindow state event to all children components.
	 */
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode, @NotNull Configuration newConfig) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		for (Component component : children) {
			component.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
		}
	}

	/**
	 * Feeds the onCreate event to all children components.
	 */
	public void onCreate(@Nullable Bundle savedInstanceState) {
		for (Component component : children) {
			component.onCreate(savedInstanceState);
		}
	}

	/**
	 * Disposes the subscriptions of this component and feeds the onDestroy event to all children components.
	 */
	public void onDestroy() {
		// Subscriptions of this component are disposed before those of its children.
		disposeSubscriptions();
		for (Component component : children) {
			component.onDestroy();
		}
	}

	/**
	 * Feeds the onStart event to all children components.
	 */
	public void onStart() {
		for (Component component : children) {
			component.onStart();
		}
	}

	/**
	 * Feeds the onStop event to all children components.
	 */
	public void onStop() {
		for (Component component : children) {
			component.onStop();
		}
	}

	/**
	 * Feeds the events to all children components.
	 */
	public void onLowMemory() {
		for (Component component : children) {
			component.onLowMemory();
		}
	}


	/**
	 * Feeds the activity result to all children components.
	 */
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data, @Nullable String token) {
		for (Component component : children) {
			component.onActivityResult(requestCode, resultCode, data, token);
		}
	}

	/**
	 * Offers the push to all children components.
	 *
	 * @param pushController is the push to be handled.
	 * @return true if any child handled it.
	 */
	public boolean handlePush(@NotNull BaseNotification pushController) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pushController, "pushController");
		Iterable<Component> components = children;
		// Every child is asked before the results are checked, so all children see the push even
		// after one has handled it.
		Collection<Boolean> results = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(components, 10));
		Iterator<Component> iterator = components.iterator();

		while (iterator.hasNext()) {
			Component it = iterator.next();
			Boolean handled = it.handlePush(pushController);
			results.add(handled);
		}

		// With no children this returns false; otherwise it returns true when at least one child
		// returned true.
		if (results.isEmpty()) return false;
		else {
			Iterator<Boolean> resultIterator = results.iterator();

			do {
				if (!resultIterator.hasNext()) return false;
			} while (!resultIterator.next().booleanValue());
		}
		return true;
	}

	/**
	 * Disposes all subscriptions of this component.
	 */
	public void disposeSubscriptions() {
		subscriptions.disposeAll();
	}

	/**
	 * @return true if any child component is busy.
	 */
	public boolean isBusy() {
		Set<Component> components = this.children;
		boolean busy = false;
		// If children were null, the check would fall through to components.iterator() and throw;
		// the constructor always sets the set, so this does not happen for a constructed
		// component.
		if (components != null && components.isEmpty()) return false;
		else {
			Iterator<Component> iterator = components.iterator();

			do {
				// Stops at the first busy child; an empty or wholly idle set yields false.
				if (!iterator.hasNext()) return busy;
			} while (!iterator.next().isBusy());
			busy = true;
		}
		return busy;
	}

	/**
	 * Forwards a null intent to the parent component.
	 */
	protected void onBackPressed() {
		// Passes null through onNewIntent, so by default a back press is forwarded up the parent
		// chain.
		onNewIntent((Intent) null);
	}


	public Component(PageViewModel<?, ?> componentObject, Component parent) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(componentObject, "componentObject");
		this.subscriptions = new DisposableTracker();
		this.componentObject = componentObject;
		this.parent = parent;
		// The set starts empty; getChildren exposes this same mutable set to subclasses.
		this.children = (Set) (new HashSet());
	}

	public final PageViewModel<?, ?> getComponentObject() {
		return this.componentObject;
	}

	public final Component getParent() {
		return this.parent;
	}

	protected final Set<Component> getChildren() {
		return this.children;
	}

	public final View getViewOrNull() {
		return this.view;
	}


	/**
	 * This mapper class converts a list to a copy of that list.
	 *
	 * @param <T> not used.
	 * @param <R> not used.
	 */
	static final class ListCopyMapper<T, R> implements io.reactivex.functions.Function<List<EntityWrapper>, List<? extends EntityWrapper>> {

		public static final ListCopyMapper INSTANCE = new ListCopyMapper();

		@NotNull
		@Override
		public final List<EntityWrapper> apply(@NotNull List<EntityWrapper> it) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
			// Returns a new list holding the same elements, so later changes to the source list do
			// not reach the result.
			return kotlin.collections.CollectionsKt.toList(it);
		}



	}

	/**
	 * This mapper class converts entities that is coming back from picker component so it will return the first element if
	 * exists. Or empty if list is empty.
	 *
	 * @param <T> not used.
	 * @param <R> not used.
	 */
	static final class FirstEntityMapper<T, R> implements io.reactivex.functions.Function {

		public static final FirstEntityMapper INSTANCE = new FirstEntityMapper();

		/**
		 * @return source of the first entity, or an empty one if list is empty.
		 */
		@NonNull
		public final io.reactivex.MaybeSource<? extends EntityWrapper> toFirstEntity(@NotNull List<EntityWrapper> entityObjects) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityObjects, "entityObjects");
			// Each subscription creates a new source over the same list.
			return io.reactivex.Maybe.create(new FirstEntitySource<>(entityObjects));
		}

		@Override
		public Object apply(Object o) {
			return toFirstEntity((List) o);
		}

		/**
		 * Emits the first entity in the list.
		 * If list is empty then source will be empty.
		 */
		static final class FirstEntitySource<T> implements io.reactivex.MaybeOnSubscribe<EntityWrapper> {
			final List entityObjects;

			FirstEntitySource(List entityObjects) {
				this.entityObjects = entityObjects;
			}

			@Override
			public final void subscribe(@NotNull io.reactivex.MaybeEmitter<EntityWrapper> emitter) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "emitter");
				// An empty list completes without a value; otherwise only the element at index 0
				// is emitted.
				if (this.entityObjects.isEmpty()) emitter.onComplete();
				else {
					emitter.onSuccess((EntityWrapper) this.entityObjects.get(0));
				}
			}


		}
	}
}

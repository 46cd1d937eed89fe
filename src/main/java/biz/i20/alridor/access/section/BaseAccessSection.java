/*
 * Shows a list of program entities picked by ids taken from the user's info, along with a title, a
 * subtitle, a loading flag and an empty flag for the layout. createView inflates the layout, hands
 * this section to the binding, subscribes to UserInfoBus updates and connects the list to a
 * FastAdapter over items. Each update runs getItemIds, loads the matching "program" entities from
 * the Realm store, wraps each one in an AccessListItem and diffs the result into items; errors are
 * only logged. Both paths clear the loading flag, and subclasses supply just the ids and two
 * string resources.
 */
package biz.i20.alridor.access.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.user.model.UserResponse;
import app.access.RealmEntityStore;
import app.tracking.TrackingKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ListWithProgressBinding;
import biz.i20.alridor.c0.access.AccessListItem;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.access.UserInfoBus;
import biz.i20.alridor.util.ErrorLogger;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAccessSection extends ViewComponentBase {
	/**
	 * Item source for the list: handleUserInfo replaces its whole contents on each update, and
	 * createView wraps it in the list's FastAdapter.
	 */
	private final com.mikepenz.fastadapter.adapters.ItemAdapter<AccessListItem> items;
	/**
	 * Starts false, so no empty message shows while loading; it is set true when an update yields
	 * no items.
	 */
	private final ObservableBoolean emptyState;
	private final ObservableString title;
	private final ObservableString subtitle;
	/**
	 * Starts true (see constructor), and only hideLoading changes it, to false; nothing in this
	 * class sets it back to true after the first update or error.
	 */
	private final ObservableBoolean loadingState;
	private ListWithProgressBinding binding;

	public BaseAccessSection(PageViewModel<?, ?> obj, Component parent) {
		super(obj, parent);
		this.items = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
		this.emptyState = new ObservableBoolean();
		this.title = new ObservableString();
		this.subtitle = new ObservableString();
		this.loadingState = new ObservableBoolean(true);
	}

	private final void hideLoading() {
		this.loadingState.setValue(false);
	}

	public abstract int getTextResId();

	public abstract int getTitleResId();

	/**
	 * Ids of the "program" entities to show for the given user info; handleUserInfo passes them
	 * unchanged to findAllMappedByTypeAndIds.
	 */
	public abstract List<Integer> getItemIds(UserResponse userResponse);

	private final void handleUserInfo(UserResponse userInfo) {
		List selectedItemIds = this.getItemIds(userInfo);
		Iterable items = RealmEntityStore.Companion.getRealmHolder().findAllMappedByTypeAndIds("program", selectedItemIds);
		// Capacity is the result's size when it is a Collection and 10 otherwise; it only presizes
		// the list.
		Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
		Iterator iterator = items.iterator();

		while (iterator.hasNext()) {
			EntityWrapper entityWrapper = (EntityWrapper) iterator.next();
			AccessListItem item = new AccessListItem(entityWrapper);
			collection.add(item);
		}

		// Diffs the new list against the adapter's current items and applies the result, so every
		// update replaces the shown items instead of appending to them.
		com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.items, (List) collection);
		// Recomputed on every update, so a later non-empty result turns the empty state off again.
		this.emptyState.setValue(((List) collection).isEmpty());
		this.hideLoading();
	}

	/**
	 * On failure, items and the empty flag keep their previous values; only the loading flag
	 * changes.
	 */
	private final void handleError(Throwable throwable) {
		ErrorLogger.logError(throwable);
		this.hideLoading();
	}

	/**
	 * No scheduler is set here, so the handlers run on whatever thread userInfoUpdates emits on;
	 * the caller has to keep and dispose the returned Disposable.
	 */
	private final io.reactivex.disposables.Disposable subscribeToUserInfo() {
		io.reactivex.Observable observable = UserInfoBus.INSTANCE.userInfoUpdates();
		// Function references that route user info events back to this section.
		final class UserInfoUpdatedReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
			UserInfoUpdatedReference(BaseAccessSection section) {
				super(1, section, BaseAccessSection.class, "onUserInfoUpdated", "onUserInfoUpdated(Lbiz/i20/data/ng/model/server/UserInfoResponse;)V", 0);
			}

			@Override
			public Object invoke(Object userInfo) {
				this.onEvent((UserResponse)userInfo);
				// ActionConsumer asserts that invoke returns non-null, so returning Unit after
				// forwarding is required.
				return Unit.INSTANCE;
			}

			public final void onEvent(UserResponse userInfo) {
				BaseAccessSection.dispatchUserInfo((BaseAccessSection) this.receiver, userInfo);
			}
		}
		io.reactivex.functions.Consumer onNext = new ActionConsumer(new UserInfoUpdatedReference(this));
		final class UserInfoErrorReference extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
			UserInfoErrorReference(BaseAccessSection section) {
				super(1, section, BaseAccessSection.class, "onUserInfoError", "onUserInfoError(Ljava/lang/Throwable;)V", 0);
			}

			@Override
			public Object invoke(Object error) {
				this.onEvent((Throwable)error);
				return Unit.INSTANCE;
			}

			public final void onEvent(Throwable error) {
				BaseAccessSection.dispatchError((BaseAccessSection) this.receiver, error);
			}
		}
		io.reactivex.functions.Consumer onError = new ActionConsumer(new UserInfoErrorReference(this));
		// Under the RxJava contract an error ends the stream, so once handleError runs, no further
		// user info updates reach this section.
		return observable.subscribe(onNext, onError);
	}

	public final ObservableBoolean getLoadingState() {
		return this.loadingState;
	}

	@Override
	public View createView(Context ctx, ViewGroup parent) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_access_section, (ViewGroup) parent, false);
		Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026s_section, parent, false)");
		binding = (ListWithProgressBinding) inflated;
		ListWithProgressBinding index;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		} else {
			index = this.binding;
			index.setAdapter(this);
			// Because the subscription starts here, no user info is handled before the view
			// exists; track registers the Disposable under this component.
			io.reactivex.disposables.Disposable disposable = this.subscribeToUserInfo();
			Intrinsics.checkNotNullExpressionValue(disposable, "subscribeToUserInfo()");
			TrackingKt.track(disposable, (Component) this);
			this.title.setValue(ctx.getString(this.getTextResId()));
			this.subtitle.setValue(ctx.getString(this.getTitleResId()));
			index = this.binding;
			if (index == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			} else {
				// FastAdapter.with wraps items, so the diffs applied in handleUserInfo show up in
				// this list.
				index.list.setAdapter(com.mikepenz.fastadapter.FastAdapter.Companion.with(this.items));
				inflated = this.binding;
				if (inflated == null) {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				} else {
					View root = inflated.getRoot();
					Intrinsics.checkNotNullExpressionValue(root, "binding.root");
					return root;
				}
			}
		}
	}

	public final ObservableString getTitle() {
		return this.title;
	}

	public final ObservableString getSubtitle() {
		return this.subtitle;
	}

	public final ObservableBoolean getEmptyState() {
		return this.emptyState;
	}

	/**
	 * Static bridges that let the local function-reference classes reach the private handlers of a
	 * given section.
	 */
	public static final void dispatchUserInfo(BaseAccessSection section, UserResponse userInfo) {
		section.handleUserInfo(userInfo);
	}

	public static final void dispatchError(BaseAccessSection section, Throwable error) {
		section.handleError(error);
	}
}

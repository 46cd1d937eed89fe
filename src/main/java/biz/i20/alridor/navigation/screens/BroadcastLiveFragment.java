/*
 * Shows a live broadcast with a card for its event above the stream, and can hide the hall
 * switcher. FACTORY.newInstance stores an entity id and a broadcast id in the fragment arguments.
 * getHeaderView reads the entity id back and calls loadEventInfo, which looks the event up in the
 * Realm-backed store and gathers its first place, first user and styled event into a
 * CurrentEventVm. That model then backs a CurrentEventItem, whose view is created in the
 * additional item container and bound. onViewCreated hides the switcher when the in-hall setting
 * is off.
 */
package biz.i20.alridor.navigation.screens;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import biz.i20.alridor.currentevents.CurrentEventVm;
import biz.i20.alridor.currentevent.ui.CurrentEventItem;
import biz.i20.alridor.currentevent.ui.CurrentEventViewHolder;
import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.fire_android.broadcast.label.presenter.LiveBroadcastFragment;
import biz.i20.fire_android.model.StreamItem;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.access.RealmEntityStore;

public final class BroadcastLiveFragment extends LiveBroadcastFragment {
    private HashMap viewCache6;

    /**
     * Like extractUser, this keeps only the first linked item of its type and returns null when
     * the event links none.
     */
    private final EntityWrapper extractPlace(EntityWrapper it) {
        return CollectionsKt.firstOrNull(it.getItemsOfType("place"));
    }

    private final EntityWrapper extractEntity(EntityWrapper it) {
        return AppUtils.getStyledEvent(it);
    }

    private final EntityWrapper extractUser(EntityWrapper it) {
        return CollectionsKt.firstOrNull(it.getItemsOfType("user"));
    }

    /**
     * Returns null when the store holds no "event" with this id. Otherwise it builds the model
     * from the event, its first user and first place (either may be null) and its styled event,
     * with the last flag false.
     */
    private final CurrentEventVm loadEventInfo(int id) {
        CurrentEventVm result = null;
        EntityWrapper eventEntity = RealmEntityStore.Companion.getInstance().findEntity("event", id);
        if (eventEntity != null) {
            EntityWrapper owner = this.extractUser(eventEntity);
            EntityWrapper place = this.extractPlace(eventEntity);
            EntityWrapper entity = this.extractEntity(eventEntity);
            result = new CurrentEventVm(eventEntity, place, entity, owner, false);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap map = this.viewCache6;
        if (map != null) {
            map.clear();
        }

    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, savedInstanceState);
        // The setting is read each time the view is created, so a change applies to views built
        // later. When it is off, the switcher's root view is set to GONE, which also takes it out
        // of the layout.
        final boolean showInHall = SettingsManager.Companion.getCurrent().getShowInHallScreenOnBroadcast();
        if (!showInHall) {
            ViewDataBinding host = this.getBinding().switcherBinding;
            Intrinsics.checkNotNullExpressionValue(host, "binding.switcherContainer");
            View view = host.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.switcherContainer.root");
            view.setVisibility(View.GONE);
        }
    }


    @Override
    protected View getHeaderView() {
        Bundle bundle = this.getArguments();
        // 0 means "no event". It is also the value used when there are no arguments or no
        // EXTRA_ENTITY_ID, and in that case no card is built and the method returns null.
        int entityId = (bundle != null ? bundle.getInt("EXTRA_ENTITY_ID", 0) : 0);
        View card = null;
        if (entityId != 0) {
            // The card state pairs a new StreamItem with the loaded event model, which is null
            // when the id is not stored. The item is handed the fragment's disposables.
            CurrentEventItem binder = new CurrentEventItem(new CurrentEventState(new StreamItem(), this.loadEventInfo(entityId)), this.getDisposables());
            FragmentActivity activity = this.getActivity();
            // Throws if the fragment is not attached to an activity when the header is requested.
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            card = binder.createView(activity, this.getBinding().additionalItemContainer);
            CurrentEventViewHolder bvn = binder.getViewHolder(card);
            CurrentEventVm d = binder.getModel();
            // With no stored event the card view is still returned, just left unbound.
            if (d != null) {
                bvn.bind(d);
            }
        }
        return card;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final BroadcastLiveFragment newInstance(int entityId, int broadcastId) {
            // Both ids go into the arguments, and getHeaderView reads EXTRA_ENTITY_ID back. For
            // example, newInstance(12, 40) makes the header load event 12.
            BroadcastLiveFragment instance = new BroadcastLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_BROADCAST_ID", broadcastId);
            bundle.putInt("EXTRA_ENTITY_ID", entityId);
            instance.setArguments(bundle);
            return instance;
        }
    }

    public static final Factory FACTORY = new Factory(null);
}

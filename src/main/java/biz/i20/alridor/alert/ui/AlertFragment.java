/*
 * Shows live alerts in a list. When its view is created it subscribes to AlertManager's obtained
 * and closed streams, keeps the alerts in arrival order, and rebuilds the list adapter after every
 * change. Each added alert gets a three-second main-thread timer that discards it, while an
 * explicit close disposes that timer and removes the alert at once. Timers are kept in a map keyed
 * by alert id, and the two stream subscriptions are held by tag in a DisposableTracker that is
 * disposed in onDestroy. A tagged alert is dropped while another alert with an equal tag is shown.
 */
package biz.i20.alridor.alert.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;
import app.tracking.TrackingKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.feature.alert.item.AlertItem;
import biz.i20.alridor.feature.alert.model.Alert;
import biz.i20.alridor.stream.FavoritesKt;
import androidx.recyclerview.widget.DefaultItemAnimator;
import biz.i20.data.database.wrapper.ActionViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AlertFragment extends Fragment implements Trackable {
    public static final Factory Companion = new Factory(null);
    private final Observable<Alert> alertSource;
    private final Observable<Alert> alertCloseSource;
    /**
     * Alerts currently on screen in arrival order; the adapter is always rebuilt from this list.
     */
    private final List<Alert> alerts;
    /**
     * Dismiss-timer subscriptions keyed by alert id, so remove can cancel the timer of an alert
     * that is closed early.
     */
    private final Map<Integer, io.reactivex.disposables.Disposable> alertSubscriptions;
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<AlertItem> adapter;
    private HashMap viewCache;

    /**
     * Backs every Trackable method below; the add and close stream subscriptions are stored here
     * under tags.
     */
    private final DisposableTracker subscriptions = new DisposableTracker();


    /**
     * Both streams are hidden views of the manager's PublishSubjects, which replay nothing, so
     * alerts emitted before onViewCreated subscribes never reach this fragment.
     */
    public AlertFragment() {

        AlertManager alertManager = AlertManager.INSTANCE;
        this.alertSource = alertManager.getOnAlertObtained();
        this.alertCloseSource = alertManager.getOnAlertClosed();
        this.alerts = new ArrayList<>();
        this.alertSubscriptions = new LinkedHashMap<>();
        this.adapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    }

    /**
     * Lets an alert through unless it has a tag that an alert already in the list shares; untagged
     * alerts always pass. For example, with an error tagged "login" on screen, a second "login"
     * error finds the first and returns false, so only one is listed. It runs as a filter after
     * observeOn(main thread), so it reads alerts on the thread that add and remove change it on.
     */
    private final boolean needToAdd(Alert alert) {
        String tag = alert.getTag();
        if (tag != null) {

            Alert first = null;
            for (Alert candidate : alerts) {
                if (Objects.equals(candidate.getTag(), tag)) {
                    first = candidate;
                    break;
                }
            }
            return first == null;
        }


        return true;
    }

    /**
     * Runs when the dismiss timer fires: the alert and its map entry are removed without
     * disposing, since the timer has already emitted.
     */
    private final void discardAlert(Alert alert) {
        alerts.remove(alert);
        alertSubscriptions.remove(alert.getId());
        // Update adapter content
        updateAdapter(alerts);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Appends without checking needToAdd; the tag check is done by the stream filter in
     * onViewCreated.
     */
    public void add(final Alert alert) {

        alerts.add(alert);


        // Setup dismiss timer
        io.reactivex.Single timeoutSource = io.reactivex.Single.timer(3, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // After three seconds the tick arrives on the main thread and discards the alert; timer
        // errors are logged through ThrowableLoggerOne.
        io.reactivex.disposables.Disposable timeoutSubscription = timeoutSource.subscribe(tick -> {
            this.discardAlert(alert);
        }, new FunctionConsumer(ThrowableLoggerOne.INSTANCE));
        // The disposable returned by track is the one stored by id, so remove disposes that value.
        io.reactivex.disposables.Disposable trackedSubscription = TrackingKt.track(timeoutSubscription, this);
        alertSubscriptions.put(alert.getId(), trackedSubscription);


        // Update adapter content
        updateAdapter(alerts);
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return subscriptions.getSubscriptions();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = view.findViewById(ViewIds.list);
        listView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView recyclerView = view.findViewById(ViewIds.list);
        // A click on an alert that carries an action opens it with showFavoritesInActivity;
        // returning false leaves the click unconsumed.
        final com.mikepenz.fastadapter.FastAdapter flexibleAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(adapter);
        flexibleAdapter.setOnClickListener((clickedView, clickedAdapter, item, position) -> {
            ActionViewModel action = ((Alert) ((AlertItem) item).getModel()).getAction();
            if (action != null) {
                FragmentActivity activity = this.requireActivity();
                FavoritesKt.showFavoritesInActivity(action, activity);
            }
            return false;
        });
        recyclerView.setAdapter(flexibleAdapter);

        // Attach data source
        Observable<Alert> filtered = alertSource.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter((Alert alert) -> needToAdd(alert));
        // Only alerts that pass needToAdd reach add; stream errors go to Timber through
        // ThrowableLoggerTwo.
        io.reactivex.disposables.Disposable addSubscription = filtered.subscribe(this::add, new FunctionConsumer(ThrowableLoggerTwo.INSTANCE));
        // Kept under the tag "alertAdd" in the tracker, which unsubscribeAll disposes in
        // onDestroy.
        replaceTagged("alertAdd", addSubscription);

        Observable<Alert> closeSource = alertCloseSource.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Closed alerts go to remove on the main thread; stream errors are logged through
        // ThrowableLoggerThree.
        io.reactivex.disposables.Disposable closeSubscription = closeSource.subscribe(this::remove, new FunctionConsumer(ThrowableLoggerThree.INSTANCE));
        this.replaceTagged("alertClose", closeSubscription);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return subscriptions.getDisposables();
    }


    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        subscriptions.connect(disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        subscriptions.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        subscriptions.disposeTag(subscriptionTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.view_alert_list, container, false);

        return view;
    }

    /**
     * The tracked subscriptions are disposed only when the fragment is destroyed, not when its
     * view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }

    public void unsubscribeAll() {
        subscriptions.disposeAll();
    }

    /**
     * Handles an explicit close. It drops the alert, disposes its dismiss timer if one is
     * registered so the timer cannot fire later, and deletes the map entry. An alert that is not
     * listed only causes an adapter refresh.
     */
    public void remove(final Alert alert) {
        alerts.remove(alert);
        int alertId = alert.getId();


        io.reactivex.disposables.Disposable subscription = this.alertSubscriptions.get(alertId);
        if (subscription != null) {
            subscription.dispose();
        }

        this.alertSubscriptions.remove(alertId);
        // Update adapter content
        this.updateAdapter(alerts);
    }

    /**
     * Builds one AlertItem per alert in list order and hands the whole list to
     * FastAdapterDiffUtil, which diffs it against the current items and applies the result.
     * Initial capacity is the list's size, because a List is always a Collection.
     */
    public void updateAdapter(List<Alert> alerts) {
        List elements = alerts;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(elements, 10));
        Iterator iterator = elements.iterator();

        while (iterator.hasNext()) {
            Alert alert = (Alert) iterator.next();
            AlertItem item = new AlertItem(alert);
            destination.add(item);
        }


        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(adapter, destination);

    }

    /**
     * Published as Companion; create returns a new fragment with no arguments. The public
     * constructor ignores its marker and delegates to the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AlertFragment create() {
            return new AlertFragment();
        }
    }
}

/*
 * Drives a loyalty-selection list made of three FastAdapter item adapters: a loading placeholder,
 * one row per selected loyalty, and an add button. The constructor shows the placeholder and
 * subscribes to the interactor's loyalty load. On success it drops the placeholder and fills the
 * rows; on error it clears the placeholder and the button and logs through Timber. Picking a
 * loyalty in the bottom menu, or deleting a row, changes the interactor's selection, and
 * refreshItems then rebuilds the rows and the button. Subscription bookkeeping is delegated to the
 * supplied Trackable.
 */
package biz.i20.alridor.selectloyalty;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.a0.c.b.c1.g.b.c.items.LoadingItem;
import biz.i20.alridor.filter.nested.NestedOptionDiffCallback;
import biz.i20.alridor.loyalty.repo.view.AddLoyaltyItem;
import biz.i20.alridor.loyalty.repo.view.AddLoyaltyItemModel;
import biz.i20.alridor.loyalty.vin.DeleteSocialClickHook;
import biz.i20.alridor.loyalty.vin.LoyaltyVm;
import biz.i20.alridor.loyalty.vin.VinItem;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuBuilder;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuItem;
import biz.i20.data.database.catalog.Contributor;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SelectLoyaltyPresenter implements app.tracking.Trackable {
    private final app.tracking.Trackable trackable;
    private final FragmentActivity activity;
    private final LoyaltyInteractor interactor;
    /**
     * Rows for the selected loyalties; refreshItems replaces them as a whole.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<VinItem> selectedItemsState;
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<AddLoyaltyItemModel> addButtonState;
    /**
     * Holds one LoadingItem from initStates until setLoaded or the error path clears it.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<LoadingItem> placeholderState;
    /**
     * Every row view model stores this flag, and it also gates the add button. It stays false
     * until the end of the constructor.
     */
    private boolean showDetails;

    public SelectLoyaltyPresenter(FragmentActivity activity, LoyaltyInteractor interactor,
            app.tracking.Trackable rxTrackable) {
        trackable = rxTrackable;
        this.activity = activity;
        this.interactor = interactor;
        selectedItemsState = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        addButtonState = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        placeholderState = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        // The placeholder is shown before the subscription exists, so the success or error path
        // can remove it.
        initStates();
        Single<List<Contributor>> loading = interactor.getAvailableLoyalties().observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) e -> clearStates());
        // The success handler runs on the main thread. It receives the repository's unfiltered
        // list on a fresh load and the cached filtered list otherwise.
        Disposable subscription = loading.doOnSuccess(new LambdaConsumer<List<Contributor>>(list -> {
                    setLoaded(list);
                    return Unit.INSTANCE;
                }))
                .subscribe(NoOpListConsumer.INSTANCE,
                        new LambdaConsumer<Throwable>(LogErrorFunction.INSTANCE));
        // Nothing in this class disposes the subscription; it is handed to the Trackable through
        // connect.
        connect(subscription);

        // Details start out enabled; setEnabled changes this later and rebuilds the rows.
        showDetails = true;
    }

    /**
     * Static entry point that lets ItemClickHandler reach the private onLoyaltyClick.
     */
    public static final void onLoyaltyItemClick(SelectLoyaltyPresenter presenter, Contributor loyalty) {
        presenter.onLoyaltyClick(loyalty);
    }

    private List<Contributor> getLoyalties() {
        return interactor.getUnselectedLoyalties();
    }

    private void updateAddButton() {
        // The add button is shown only while details are enabled and at least one loaded loyalty
        // remains unselected.
        List<AddLoyaltyItemModel> newState = getLoyalties().isEmpty() || !showDetails
                ? CollectionsKt.emptyList()
                : CollectionsKt.listOf(new AddLoyaltyItemModel());
        // The diff set leaves the adapter holding exactly the new list, zero or one item, so
        // repeated calls never stack buttons.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(addButtonState, newState);
    }

    private void selectLoyalty(Contributor loyalty) {
        // The interactor notifies its listener first. refreshItems then adds the row and
        // re-evaluates the button, which disappears once nothing is left unselected.
        interactor.addLoyalty(loyalty);
        refreshItems();
    }

    private void onItemDelete(VinItem item) {
        LoyaltyVm resource = (LoyaltyVm) item.getModel();
        // The view model id is the loyalty's unique code, which removeLoyalty matches
        // against.
        interactor.removeLoyalty(resource.getId());
        // Rebuilding after the removal drops the deleted row and can bring the add button back,
        // since the removed loyalty is unselected again.
        refreshItems();
    }

    private void onLoyaltyClick(Contributor loyalty) {
        selectLoyalty(loyalty);
    }

    public final void onAddClick() {
        showLoyaltyPicker();
    }

    private void showLoyaltyPicker() {
        // Builds one menu entry per unselected loaded loyalty, each carrying that loyalty's unique
        // code and a click handler bound to it. A loyalty that is picked is selected, so it drops
        // out of later menus.
        Iterable loyalties = getLoyalties();
        Collection<BottomMenuItem> menuItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loyalties, 10));
        Iterator iterator = loyalties.iterator();
        while (iterator.hasNext()) {
            Contributor loyalty = (Contributor) iterator.next();
            // Kotlin default-argument constructor: mask 11 leaves the other arguments at their defaults.
            menuItems
                    .add(new BottomMenuItem(null, null, loyalty.getUniqueCode(), null,
                            new ItemClickHandler(loyalty, this), 11, null));
        }
        BottomMenuBuilder menu = new BottomMenuBuilder();
        menu.addMenuItems(menuItems);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        BottomMenuBuilder.showDefault(menu, fragmentManager, null, 2, null);
    }

    /**
     * Builds the rows in two passes. Each selected loyalty becomes a LoyaltyVm (unique code, name,
     * current showDetails), and each view model is then wrapped in a VinItem. Duplicate selections
     * give duplicate rows.
     */
    private void refreshItems() {
        Iterable<Contributor> selected = interactor.getSelectedLoyalties();
        Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
        for (Contributor loyalty : selected) {
            String id = loyalty.getUniqueCode();
            items.add(new LoyaltyVm(id, loyalty.getName(), showDetails));
        }

        Iterable vms = items;
        items = new ArrayList(CollectionsKt.collectionSizeOrDefault(vms, 10));
        for (Object vm : vms)
            items.add(new VinItem((LoyaltyVm) vm));
        // The NestedOptionDiffCallback decides how old and new rows are matched for the diff.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(selectedItemsState, (List<VinItem>) (List) items,
                new NestedOptionDiffCallback<>(), false);

        // Runs last so the button reflects the selection that was just shown.
        updateAddButton();
    }

    /**
     * This method and the other Trackable methods below delegate to the supplied instance, so
     * subscription state lives there, not here.
     */
    @Override
    public Map<String, Disposable> getSubscriptions() {
        return trackable.getSubscriptions();
    }

    public final com.mikepenz.fastadapter.adapters.ItemAdapter<VinItem> getSelectedItemsState() {
        return selectedItemsState;
    }

    public final com.mikepenz.fastadapter.adapters.ItemAdapter<AddLoyaltyItemModel> getAddButtonState() {
        return addButtonState;
    }

    /**
     * Returns the two click hooks the list adapter needs: the delete hook calls onItemDelete with
     * the clicked VinItem, and the add hook calls onAddClick. Both hold this presenter as their
     * receiver.
     */
    public final List<com.mikepenz.fastadapter.listeners.EventHook<?>> buildItems() {
        final class ItemDeleteReference extends FunctionReferenceImpl implements Function1 {
            ItemDeleteReference(SelectLoyaltyPresenter presenter) {
                super(1, presenter, SelectLoyaltyPresenter.class, "onItemDelete",
                        "onItemDelete(Lbiz/i20/alridor/ng/engine/component/parts/vinshassi/selectloyaltymodule/item/SelectLoyaltyItem;)V",
                        0);
            }

            @Override
            public Object invoke(Object item) {
                callTarget((VinItem) item);
                return Unit.INSTANCE;
            }

            public final void callTarget(VinItem item) {
                ((SelectLoyaltyPresenter) receiver).onItemDelete(item);
            }
        }
        final class AddClickReference extends FunctionReferenceImpl implements Function0 {
            AddClickReference(SelectLoyaltyPresenter presenter) {
                super(0, presenter, SelectLoyaltyPresenter.class, "onAddClick", "onAddClick()V", 0);
            }

            @Override
            public Object invoke() {
                callTarget();
                return Unit.INSTANCE;
            }

            public final void callTarget() {
                ((SelectLoyaltyPresenter) receiver).onAddClick();
            }
        }
        return (List) CollectionsKt.listOf(new com.mikepenz.fastadapter.listeners.ClickEventHook[]{
                new DeleteSocialClickHook(new ItemDeleteReference(this)),
                new AddLoyaltyItem(new AddClickReference(this))
        });
    }

    public final com.mikepenz.fastadapter.adapters.ItemAdapter<LoadingItem> getPlaceholderState() {
        return placeholderState;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return trackable.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        return trackable.connect(disposable);
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        return trackable.replaceTagged(subscriptionTag, disposable);
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        return trackable.addDisposable(disposable);
    }

    /**
     * Used on a load error: it hides the button and the placeholder but leaves any selected rows
     * in place.
     */
    public final void clearStates() {
        addButtonState.clear();
        placeholderState.clear();
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        trackable.disposeTag(subscriptionTag);
    }

    /**
     * Each row's view model stores showDetails, so the rows are rebuilt and the button
     * re-evaluated. For example, passing false hides the button even while loyalties remain
     * unselected.
     */
    public final void setEnabled(boolean showDetails) {
        this.showDetails = showDetails;
        refreshItems();
    }

    public final void setLoaded(List<Contributor> list) {
        // Example: a non-empty list with details on gives one button. refreshItems below then
        // recomputes the button from the unselected loyalties, and that result is what remains.
        boolean shouldShowAddButton = !list.isEmpty() && showDetails;
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(addButtonState,
                CollectionsKt.listOfNotNull(shouldShowAddButton ? new AddLoyaltyItemModel() : null));
        placeholderState.clear();
        refreshItems();
    }

    /**
     * Called by the constructor before the load, leaving exactly one LoadingItem and no add
     * button.
     */
    public final void initStates() {
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(placeholderState, CollectionsKt.listOf(new LoadingItem()));
        addButtonState.clear();
    }
}

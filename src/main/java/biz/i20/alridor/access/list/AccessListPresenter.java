/*
 * Manages an editable list of role-picker access entries for a channel workshop screen and keeps
 * three things in step: the selectedAccesses list, a FastAdapter-backed RecyclerView, and the
 * shared channel model. A tap on the empty-text view or on a row opens the access picker, and
 * every picked entry goes through addAccess; the row cancel hook goes through removeAccess. Both
 * of these change selectedAccesses, then dispatch a command through commandRelay that writes the
 * list into the model, then rebuild the rows. bind must be called before any clicks or rows reach
 * the screen.
 */
package biz.i20.alridor.access.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;
import app.data.permission.Permission;

import biz.i20.alridor.binding.RecyclerEmptyBinding;
import biz.i20.alridor.channel.workshop.modify.ChannelModelModifyCommand;
import biz.i20.alridor.channel.workshop.modify.ChannelModifyRelay;
import biz.i20.alridor.channel.workshop.modify.ChannelModifySource;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.channelworkshop.item.BaseAccessItem;
import biz.i20.alridor.channelworkshop.model.ChannelWorkshopModel;
import biz.i20.alridor.accesspicker.PickAccessComponent;
import biz.i20.alridor.accesspicker.RolePickerAccessModel;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccessListPresenter
extends BaseAccessItem
implements ChannelModifySource {
    private RecyclerEmptyBinding binding;
    /**
     * Outlet for model edits: dispatch publishes into it, and getModifyEvents exposes its stream
     * to listeners of ChannelModelModifyCommand.
     */
    private final ChannelModifyRelay commandRelay;
    /**
     * Operator permissions fetched once at construction; buildAccessModels puts them ahead of the
     * permissions derived from the selection.
     */
    private final List<Permission> accesses;
    /**
     * Backs the RecyclerView once bind wraps it in a FastAdapter; updateAccessViews replaces its
     * contents through a diff.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<AccessItem> accessItems;
    /**
     * Working selection: the only list that addAccess and removeAccess change, and the one handed
     * to the model.
     */
    private final List<RolePickerAccessModel> selectedAccesses;

    public AccessListPresenter(ChannelWorkshopHolder parent, List<RolePickerAccessModel> initialAccesses) {
        super(parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(initialAccesses, "initialAccesses");
        this.commandRelay = new ChannelModifyRelay();
        this.accesses = PickAccessComponent.Companion.getOperators();
        // Copied into a new ArrayList so that removeAll and add work on a mutable list of its own
        // and leave the caller's list untouched.
        this.selectedAccesses = new ArrayList<>(initialAccesses);
        this.accessItems = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    }

    /**
     * These static bridges let the anonymous and local classes below reach this presenter's
     * private members.
     */
    public static final List access$getSelectedAccesses$p(AccessListPresenter presenter) {
        return presenter.selectedAccesses;
    }

    public static final void access$onAddClick(AccessListPresenter presenter) {
        presenter.showAccessPicker();
    }

    public static final void access$onAccessClick(AccessListPresenter presenter, RolePickerAccessModel access) {
        presenter.showAccessPickerFor(access);
    }

    public static final void access$onAccessRemoveRequested(AccessListPresenter presenter, RolePickerAccessModel access) {
        presenter.removeAccess(access);
    }

    public static final void access$onAccessAdded(AccessListPresenter presenter, RolePickerAccessModel access) {
        presenter.addAccess(access);
    }

    /**
     * Concatenates the operators with one Permission per selected entry, looked up by its
     * operation name. Nothing is deduplicated, so 3 operators and 2 selections give 5 elements in
     * that order. The result goes to the picker and also drives the empty-text visibility.
     */
    private final List<Permission> buildAccessModels() {
        List<Permission> result;
        var existing = this.accesses;
        var selected = this.selectedAccesses;
        // collectionSizeOrDefault returns the selection's own size here because it is a
        // Collection, so the list is presized exactly.
        var permissions = new ArrayList<Permission>(CollectionsKt.collectionSizeOrDefault(selected, 10));
        for (RolePickerAccessModel access : selected) {
            String operation = access.getOperation();
            permissions.add(Permission.Companion.findByMachineName(operation));
        }
        result = CollectionsKt.plus(existing, permissions);
        return result;
    }

    /**
     * Opens the picker with no preselected entry and the combined permission list. Results are
     * delivered on the Android main thread because addAccess goes on to update views.
     */
    private final void showAccessPicker() {
        var picker = PickAccessComponent.Companion.pickAccess(this.getParent(), null, this.buildAccessModels());
        var pick = picker.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Kotlin-style reference to onAccessPick. Its typed invoke forwards each picked entry to
        // addAccess, and the untyped invoke casts the argument and returns Unit to satisfy
        // Function1.
        final class OnAccessPickReference extends FunctionReferenceImpl implements Function1 {
            OnAccessPickReference(AccessListPresenter receiver) {
                super(1, receiver, AccessListPresenter.class, "onAccessPick",
                        "onAccessPick(Lbiz/i20/alridor/ng/engine/component/pickaccess/RolePickerAccessModel;)V", 0);
            }

            @Override
            public Object invoke(Object access) {
                this.invoke((RolePickerAccessModel) access);
                return Unit.INSTANCE;
            }

            public final void invoke(RolePickerAccessModel access) {
                Intrinsics.checkNotNullParameter(access, "access");
                AccessListPresenter.access$onAccessAdded((AccessListPresenter) this.receiver, access);
            }
        }
        OnAccessPickReference onAccessPick = new OnAccessPickReference(this);
        KotlinConsumer kotlinConsumer = new KotlinConsumer(onAccessPick);
        // Picker errors go to Timber.e through the same Function1-to-Consumer adapter.
        ShowAccessPickerErrorLogger errorLogger = ShowAccessPickerErrorLogger.INSTANCE;
        io.reactivex.functions.Consumer onError = null;
        if (errorLogger != null) {
            onError = new KotlinConsumer(errorLogger);
        }
        // The subscription is handed to TrackingKt.track along with the parent holder; the null
        // check before that fails fast if subscribe returns null.
        var disposable = pick.subscribe(kotlinConsumer, onError);
        Intrinsics.checkNotNullExpressionValue(disposable, "PickAccessComponent.pick\u2026:onAccessPick, Timber::e)");
        TrackingKt.track(disposable, this.getParent());
    }

    /**
     * Same flow as showAccessPicker, but the tapped entry is passed to the picker. The result
     * still goes through addAccess, which replaces the entry that shares its operation, so editing
     * an existing row does not duplicate it.
     */
    private final void showAccessPickerFor(RolePickerAccessModel access) {
        var picker = PickAccessComponent.Companion.pickAccess(this.getParent(), access, this.buildAccessModels());
        var pick = picker.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        final class OnAccessPickForReference extends FunctionReferenceImpl implements Function1 {
            OnAccessPickForReference(AccessListPresenter receiver) {
                super(1, receiver, AccessListPresenter.class, "onAccessPick",
                        "onAccessPick(Lbiz/i20/alridor/ng/engine/component/pickaccess/RolePickerAccessModel;)V", 0);
            }

            @Override
            public Object invoke(Object access) {
                this.invoke((RolePickerAccessModel) access);
                return Unit.INSTANCE;
            }

            public final void invoke(RolePickerAccessModel access) {
                Intrinsics.checkNotNullParameter(access, "access");
                AccessListPresenter.access$onAccessAdded((AccessListPresenter) this.receiver, access);
            }
        }
        OnAccessPickForReference onAccessPick = new OnAccessPickForReference(this);
        KotlinConsumer kotlinConsumer = new KotlinConsumer(onAccessPick);
        ShowAccessPickerForErrorLogger errorLogger = ShowAccessPickerForErrorLogger.INSTANCE;
        io.reactivex.functions.Consumer onError = null;
        if (errorLogger != null) {
            onError = new KotlinConsumer(errorLogger);
        }
        var disposable = pick.subscribe(kotlinConsumer, onError);
        Intrinsics.checkNotNullExpressionValue(disposable, "PickAccessComponent.pick\u2026:onAccessPick, Timber::e)");
        TrackingKt.track(disposable, this.getParent());
    }

    /**
     * Publishes a command that, when applied, sets the model's accesses to this presenter's
     * selectedAccesses list as it stands at that moment.
     */
    private final void refreshAccessList() {
        this.dispatch(new ChannelModelModifyCommand(){

            @Override
            public void onModelChanged(ChannelWorkshopModel model) {
                Intrinsics.checkNotNullParameter(model, "model");
                model.setAccesses(AccessListPresenter.access$getSelectedAccesses$p(AccessListPresenter.this));
            }
        });
    }

    /**
     * Drops every entry whose operation equals the given one (null-safe equality), then syncs the
     * model and then the rows. Removing an operation that is not present leaves the list unchanged
     * but still dispatches and redraws.
     */
    private final void removeAccess(RolePickerAccessModel access) {
        CollectionsKt.removeAll(this.selectedAccesses, new RemoveSameOperationPredicate(access));
        this.refreshAccessList();
        this.updateAccessViews();
    }

    /**
     * Remove, then append. With [A, B] selected, picking a new B gives [A, B'] and picking C gives
     * [A, B, C], so a replaced entry moves to the end.
     */
    private final void addAccess(RolePickerAccessModel access) {
        CollectionsKt.removeAll(this.selectedAccesses, new ReplaceSameOperationPredicate(access));
        this.selectedAccesses.add(access);
        this.refreshAccessList();
        this.updateAccessViews();
    }

    private final void updateAccessViews() {
        // Each row's view model is built with the parent's current activity and then wrapped in an
        // AccessItem.
        ScreenActivity activity = this.getParent().getCurrentActivity();
        List<RolePickerAccessModel> models = this.selectedAccesses;
        ArrayList<ChannelWorkshopAccessItemVm> viewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (RolePickerAccessModel access : models) {
            ChannelWorkshopAccessItemVm accessItemVm = ChannelWorkshopAccessItemVm.Companion.create(activity, access);
            viewModels.add(accessItemVm);
        }
        ArrayList<AccessItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(viewModels, 10));
        for (ChannelWorkshopAccessItemVm viewModel : viewModels) {
            AccessItem accessItem = new AccessItem(viewModel);
            items.add(accessItem);
        }
        // Diffs the new items against the adapter's current ones rather than replacing them
        // wholesale.
        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(this.accessItems, items);
        // Before bind the binding is null, so only the adapter is updated. The empty-text
        // visibility follows whether the combined operator-plus-selection list has any element.
        RecyclerEmptyBinding currentBinding = this.binding;
        if (currentBinding != null) {
            TextView textView = currentBinding.emptyText;
            if (textView != null) {
                ViewExtensionsKt.setVisibleOrGone(textView, !this.buildAccessModels().isEmpty());
            }
        }
    }

    /**
     * Stream of model edits from this presenter, read straight from commandRelay.
     */
    @Override
    public io.reactivex.Observable<ChannelModelModifyCommand> getModifyEvents() {
        return this.commandRelay.getModifyEvents();
    }

    /**
     * Stores the binding and wires the empty-text tap, row taps and the row cancel hook, then sets
     * the adapter and fills the rows.
     */
    public final void bind(RecyclerEmptyBinding v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.binding = v;
        // The empty-text view also acts as the add action: a tap opens the picker with nothing
        // preselected.
        v.emptyText.setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View it) {
                AccessListPresenter.access$onAddClick(AccessListPresenter.this);
            }
        });
        RecyclerView view = v.list;
        Intrinsics.checkNotNullExpressionValue(view, "v.accessList");
        com.mikepenz.fastadapter.FastAdapter fastAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(this.accessItems);
        // A row tap opens the picker for that row's access model; returning true marks the click
        // as handled.
        fastAdapter.setOnClickListener(new Function4(){

            public final boolean invoke(View view, com.mikepenz.fastadapter.IAdapter<AccessItem> adapter, AccessItem item, int nr) {
                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(item, "item");
                AccessListPresenter.access$onAccessClick(AccessListPresenter.this, ((ChannelWorkshopAccessItemVm)item.getModel()).getAccessModel());
                return true;
            }

            @Override
            public Object invoke(Object view, Object adapter, Object item, Object position) {
                return this.invoke((View)view, (com.mikepenz.fastadapter.IAdapter)adapter, (AccessItem)item, ((Number)position).intValue());
            }
        });
        // Reference to onAccessModelCancel, handed to AccessItemClickHandler as its callback. When
        // invoked, it forwards the entry to removeAccess.
        final class OnAccessModelCancelReference extends FunctionReferenceImpl implements Function1 {
            OnAccessModelCancelReference(AccessListPresenter receiver) {
                super(1, receiver, AccessListPresenter.class, "onAccessModelCancel",
                        "onAccessModelCancel(Lbiz/i20/alridor/ng/engine/component/pickaccess/RolePickerAccessModel;)V", 0);
            }

            @Override
            public Object invoke(Object access) {
                this.invoke((RolePickerAccessModel) access);
                return Unit.INSTANCE;
            }

            public final void invoke(RolePickerAccessModel access) {
                Intrinsics.checkNotNullParameter(access, "access");
                AccessListPresenter.access$onAccessRemoveRequested((AccessListPresenter) this.receiver, access);
            }
        }
        fastAdapter.addEventHook(new AccessItemClickHandler(new OnAccessModelCancelReference(this)));
        view.setAdapter((RecyclerView.Adapter)fastAdapter);
        view = v.list;
        Intrinsics.checkNotNullExpressionValue(view, "v.accessList");
        // No item animator, so diff updates appear without RecyclerView's default animations.
        view.setItemAnimator(null);
        // Fills the rows and the empty text from the current selection, now that the adapter and
        // the binding are in place.
        this.updateAccessViews();
    }

    /**
     * Publishes the command on commandRelay, the stream that getModifyEvents returns.
     */
    public void dispatch(ChannelModelModifyCommand command) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.commandRelay.publish(command);
    }
}

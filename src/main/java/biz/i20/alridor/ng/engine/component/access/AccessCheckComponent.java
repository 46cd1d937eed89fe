/*
 * Shows the list of access-check transactions with a scan button, plus a loading flag, a selection
 * flag and a message text that the bound layout reads through the public getters. createView does
 * all the wiring. It fills adapterItems from the interactor's transaction stream, derives
 * hasSelection and messageText from the settings stream, and then starts a user refresh that
 * toggles loading. onViewCreated adds a top-bar icon that opens the access settings.
 * showChooseDialog sends the user either to those settings or to the QR action, depending on
 * whether a place or an event is set.
 */
package biz.i20.alridor.ng.engine.component.access;

import androidx.recyclerview.widget.DividerItemDecoration;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.ListItemBinding;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.android.material.button.MaterialButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class AccessCheckComponent extends ViewComponentBase {

    /**
     * True while a refreshUsers call is running; set at its start and cleared in its doFinally.
     */
    private final ObservableBoolean loading = new ObservableBoolean();

    /**
     * Backs the RecyclerView; its whole content is replaced on each emission of the transaction
     * stream.
     */
    private final ItemAdapter<AccessTransactionItem> adapterItems = new ItemAdapter<>();

    private ObservableBoolean hasSelection = new ObservableBoolean();
    
    /**
     * Holds the last place or event message formatted from a string resource.
     */
    private ObservableString messageText = new ObservableString();
    
    /**
     * Shared interactor from its companion; both streams, the refresh and the synchronous settings
     * read in showChooseDialog come from it.
     */
    private final AccessInteractor interactor = AccessInteractor.Companion.getInstance();
    
    public AccessCheckComponent(PageViewModel<?,?> obj, Component model) {
        super(obj, model);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The top bar may be absent, in which case no filter icon is added.
        TopBarComponent topBar = findPresenter().getTopBar();
        if (topBar != null) {
            // The icon carries no tag.
            topBar.addActionIcon(DrawableIds.ic_filter_settings, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Tapping the icon runs the access settings navigation action.
                    executeAction(NavigationActions.instance.accessSettingsAction());
                    return Unit.INSTANCE;
                }
            }, null);
        }
    }

    @Override
    public View createView(final Context ctx, ViewGroup parent) {
        // attachToRoot is false, so the returned root is not added to parent here.
        ViewDataBinding binding = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.component_access_check, parent, false);
        ListItemBinding listBinding = (ListItemBinding) binding;
        // Binding this component as the model lets the layout read loading, hasSelection,
        // messageText and the adapter through the getters.
        listBinding.setModel(this);

        listBinding.list.setAdapter(FastAdapter.Companion.with(adapterItems));
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between rows.
        listBinding.list.addItemDecoration(new DividerItemDecoration(ctx, 1));
        
        MaterialButton button = listBinding.btnScan;

        button.setBackgroundTintList(ViewColors.getDefaultTint());
        
        // The mapper drops transactions of other types. retry sits after observeOn, so an error
        // anywhere upstream is logged and the whole chain is resubscribed, with no limit on
        // attempts.
        Disposable listSubscription = interactor.observeTransactions()
                .map(AccessCheckMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(ErrorLogPredicate.INSTANCE)
                .subscribe(new Consumer<List<? extends AccessTransactionItem>>() {
                    @Override
                    public void accept(List<? extends AccessTransactionItem> list) {
                        // The list is shown in reverse order: transactions [a, b, c] appear as c,
                        // b, a.
                        getAdapterItems().set(CollectionsKt.asReversed(list));
                    }
                });
        addDisposable(listSubscription);
        
        Disposable settingsSubscription = interactor.observeSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AccessSettings>() {
                    @Override
                    public void accept(AccessSettings settings) {
                        AccessPlace place = settings.getPlaceSetting();
                        AccessEvent event = settings.getEventSetting();
                        // A selection exists when either a place or an event is configured.
                        getHasSelection().set(place != null || event != null);
                        if (place != null) {
                            String placeName = place.getName();
                            if (placeName != null) {
                                getMessageText().set(ctx.getString(StringIds.component_access_check_place, placeName));
                            }
                        }
                        // Checked after the place, so when both are set the event message
                        // overwrites the place message; with neither name present, messageText
                        // keeps its previous value.
                        if (event != null) {
                            String eventName = event.getName();
                            if (eventName != null) {
                                getMessageText().set(ctx.getString(StringIds.component_access_check_event, eventName));
                            }
                        }
                    }
                });
        addDisposable(settingsSubscription);

        // Runs after both subscriptions are registered, so loading becomes true while the view is
        // being built.
        refreshUsers();
        
        return listBinding.getRoot();
    }

    public final ItemAdapter<AccessTransactionItem> getAdapterItems() {
        return adapterItems;
    }

    public final ObservableString getMessageText() {
        return messageText;
    }

    public final ObservableBoolean getHasSelection() {
        return hasSelection;
    }

    public final ObservableBoolean getLoading() {
        return loading;
    }

    public final void refreshUsers() {
        // Set before subscribing so the flag is already true when the request starts.
        loading.set(true);
        
        Disposable subscription = interactor.refreshUsers()
                .observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public final void run() {
                        getLoading().set(false);
                    }
                }).subscribe(NoOpAction.INSTANCE, ErrorReportConsumer.INSTANCE);
        
        // Handed to the base class under the name refreshUsers.
        connectSubscription(subscription, "refreshUsers");
    }

    public final void showChooseDialog() {
        // Reads the current settings synchronously rather than waiting on the stream.
        AccessSettings settings = interactor.getSettings();

        AccessPlace place = settings.getPlace();
        AccessEvent event = settings.getEvent();

        // With neither a place nor an event set, a prompt is shown instead of the QR action; its
        // OK button opens the access settings.
        if (place == null && event == null) {
            AlertDialog.Builder dialogBuilder = Dialogs.INSTANCE.createMessageResDialog(getCurrentActivity(), StringIds.component_access_check_choose_place_or_event);
            dialogBuilder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    executeAction(NavigationActions.instance.accessSettingsAction());
                }
            });
            dialogBuilder.show();
        }
        else {
            // Either a place or an event is enough to go on to the QR action.
            executeAction(NavigationActions.instance.accessQrAction());
        }
    }
}

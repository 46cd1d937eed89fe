/*
 * Shows a dialog with a user's avatar, full name and role names, found by id through
 * AccessInteractor, and may offer an accept button that verifies the user. newInstance puts the id
 * in the arguments, and onBindingReady reads it back, fills the list adapter and starts a timer
 * that dismisses the dialog after the configured timeout. Pressing accept stops that timer, runs
 * verification under a loading flag and closes the dialog on success. Any dismissal notifies a
 * hosting ScreenActivity through an event.
 */
package biz.i20.alridor.ng.engine.component.access;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.profile.edit.AvatarProfileItem;
import biz.i20.alridor.profile.edit.TextInputItem;
import biz.i20.alridor.binding.RecyclerHeaderBinding;
import biz.i20.alridor.ng.engine.component.access.button.ButtonClickHook;
import biz.i20.alridor.ng.engine.component.access.button.ButtonItem;
import biz.i20.alridor.ng.engine.component.access.button.ButtonVm;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.fire_android.base.BaseBindingDialogFragment;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.access.RealmEntityStore;
import app.tracking.TrackingKt;

public final class AccessCheckDialog extends BaseBindingDialogFragment<RecyclerHeaderBinding> {
    public static final Companion companion = new Companion(null);
    private HashMap _$_findViewCache;
    /**
     * Rows shown in the recycler, filled once in onBindingReady: three info rows, plus the accept
     * button when it is allowed.
     */
    private final ItemAdapter<IItem<?>> itemAdapter = new ItemAdapter<>();
    private final AccessInteractor accessInteractor = AccessInteractor.Companion.getInstance();
    /**
     * Auto-dismiss timer; set by startDismissTimer and disposed by acceptAccess.
     */
    private Disposable timerSubscription;
    /**
     * Set in onBindingReady, and acceptAccess reads it, so accepting only works once binding has
     * run.
     */
    private AccessUser user;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores userId under "EXTRA_USER_ID", the same key onBindingReady reads back.
         */
        public final AccessCheckDialog newInstance(int userId) {
            AccessCheckDialog accessCheckDialog = new AccessCheckDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_USER_ID", userId);
            Unit unit = Unit.INSTANCE;
            accessCheckDialog.setArguments(bundle);
            return accessCheckDialog;
        }
    }

    /**
     * The loading flag is cleared in doFinally, so it resets after both success and error. On
     * success an info alert shows and the dialog closes. Errors go to ErrorConsumer and leave the
     * dialog open.
     */
    private final void acceptAccess() {
        getLoadingState().set(true);
        Disposable acceptSubscription = this.accessInteractor.verifyUser(this.user).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> getLoadingState().set(false)).subscribe(() -> {
            AlertManager.INSTANCE.showInfo(R.string.component_access_check_user_accepted);
            dismiss();
        }, ErrorConsumer.instance);
        TrackingKt.trackReplace(acceptSubscription, "accept", this);
        // The timer is disposed as soon as the request starts, so the timeout cannot close the
        // dialog while verification is still running.
        Disposable disposable = this.timerSubscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Only "ACCEPT_BTN_ID" acts; any other id coming from the button hook is ignored.
     */
    private final void handleButtonClick(String buttonId) {
        if (Intrinsics.areEqual(buttonId, "ACCEPT_BTN_ID")) {
            acceptAccess();
        }
    }

    /**
     * Waits getDialogTimeoutSeconds() seconds, then dismisses on the main thread. For example, a
     * setting of 30 closes the dialog 30 s after binding, unless acceptAccess has disposed the
     * timer first.
     */
    private final void startDismissTimer() {
        Disposable timer = Single.timer(this.accessInteractor.getSettings().getDialogTimeoutSeconds(), TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).ignoreElement().subscribe(() -> dismiss());
        this.timerSubscription = TrackingKt.trackReplace(timer, "timer", this);
    }

    @Override
    public void onDestroyView() {
        // Once the view is gone, onViewReady clears the cached views in _$_findViewCache.
        super.onDestroyView();
        onViewReady();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new AppCompatDialog(requireContext(), getTheme());
    }

    @Override
    public void onViewReady() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.component_access_check_dialog_user;
    }

    @Override
    protected void onBindingReady(Bundle bundle) {
        int userId;
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("EXTRA_USER_ID");
        } else {
            // Without arguments the id falls back to 0, which is then looked up like any other id.
            userId = 0;
        }
        RecyclerView recyclerView = ((RecyclerHeaderBinding) getBinding()).recyclerView;
        FastAdapter<IItem<?>> fastAdapter = FastAdapter.Companion.with(this.itemAdapter);
        // Clicks on button rows reach handleButtonClick with the ButtonVm id.
        fastAdapter.addEventHook(new ButtonClickHook(id -> {
            handleButtonClick(id);
            return Unit.INSTANCE;
        }));
        Unit unit = Unit.INSTANCE;
        recyclerView.setAdapter(fastAdapter);
        getBinding().setModel(this);
        AccessUser findUser = this.accessInteractor.findUser(userId);
        // findUser must return a user for this id; otherwise checkNotNull throws and binding stops
        // here, before any row is added.
        Intrinsics.checkNotNull(findUser);
        this.user = findUser;
        ItemAdapter<IItem<?>> adapter = this.itemAdapter;
        IItem<?>[] items = new IItem<?>[3];
        String avatar = this.user.getImageUrl();
        // Whether containsRole accepts this user's roles; the avatar row receives it as a flag.
        boolean hasAccess = this.accessInteractor.containsRole(this.user.getRoles());
        items[0] = new AvatarProfileItem(avatar, hasAccess, null, false, true, null, 36, null);
        String fioLabel = getString(R.string.component_access_check_fio);
        items[1] = new TextInputItem(fioLabel, this.user.getFullName(), null, false, null, false, 60, null);
        String rolesLabel = getString(R.string.component_access_check_roles);
        List<Integer> roles = this.user.getRoles();
        // Role ids are resolved to "term" entities, and their "name" strings are joined with ", ".
        // A limit of -1 means no truncation, so "..." is never appended. For example, two roles
        // give "first, second".
        String roleNames = CollectionsKt.joinToString(RealmEntityStore.Companion.getRealmHolder().findAllMappedByTypeAndIds("term", roles), ", ", "", "", -1, "...", UserNameMapper.instance);
        items[2] = new TextInputItem(rolesLabel, roleNames, null, false, null, false, 28, null);
        adapter.add(items);
        // The accept button appears only when the interactor has some role configured and the
        // user's roles don't satisfy it. A user who already matches sees no button.
        if (this.accessInteractor.hasAnyRole() && !this.accessInteractor.containsRole(this.user.getRoles())) {
            ItemAdapter<IItem<?>> adapter2 = this.itemAdapter;
            IItem<?>[] buttonItems = new IItem<?>[1];
            String acceptLabel = getString(R.string.component_access_check_accept);
            buttonItems[0] = new ButtonItem(new ButtonVm("ACCEPT_BTN_ID", acceptLabel));
            adapter2.add(buttonItems);
        }
        // The timer starts after the rows are added, so the timeout counts from when the content
        // is ready.
        startDismissTimer();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        FragmentActivity activity = getActivity();
        // Only a ScreenActivity host receives EVENT_USER_DIALOG_DISMISSED, and it is sent before
        // super.onDismiss runs.
        if (activity instanceof ScreenActivity) {
            ((ScreenActivity) activity).dispatchEvent(new Event("EVENT_USER_DIALOG_DISMISSED", null));
        }
        super.onDismiss(dialogInterface);
    }
}

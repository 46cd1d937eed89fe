/*
 * Shows a dialog with one access user's avatar, full name and role names plus a confirm button,
 * and on confirm records a visit point for that user through the API. Factory.newInstance stores
 * the user id in the arguments, onCreate resolves it to an AccessUser through AccessInteractor,
 * onCreateView builds the list and close icon, and onViewCreated fills the shared ItemAdapter with
 * four rows. A confirm tap travels BtnClickFunction, dispatchBtnClick, handleButton, then
 * submitVote, which shows a progress view, sends the request and on success alerts and dismisses.
 * Subscriptions live in a DisposableTracker that the Trackable methods forward to, and dismissal
 * notifies a ScreenActivity host.
 */
package biz.i20.alridor.access.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.text.ViewExtensionsKt;
import app.tracking.DisposableTracker;
import app.tracking.Trackable;
import app.tracking.TrackingKt;
import app.user.model.ApiResult;
import app.access.RealmEntityStore;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.ng.engine.component.access.AccessUser;
import biz.i20.alridor.ng.engine.component.access.button.ButtonClickHook;
import biz.i20.alridor.ng.engine.component.access.button.ButtonItem;
import biz.i20.alridor.ng.engine.component.access.button.ButtonVm;
import biz.i20.alridor.profile.edit.AvatarProfileItem;
import biz.i20.alridor.profile.edit.TextInputItem;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import com.mikepenz.fastadapter.IItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Create it through FACTORY.newInstance so that EXTRA_USER_ID is in the arguments; without them
 * onCreate looks up user id 0.
 */
public final class AccessCheckDialogFragment extends androidx.fragment.app.DialogFragment implements Trackable {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Holds the subscriptions registered with this fragment; getSubscriptions, getDisposables,
     * connect, replaceTagged, addDisposable and disposeTag all forward to it.
     */
    private final DisposableTracker subscriptions = new DisposableTracker();
    /**
     * One adapter backs the list: onCreateView wraps it in a FastAdapter and onViewCreated adds
     * the rows, which works because onCreateView runs before onViewCreated.
     */
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<IItem<?>> itemAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    private final AccessInteractor accessInteractor = AccessInteractor.Companion.getInstance();
    /**
     * Set in onCreate; each read checks for null and throws UninitializedPropertyAccessException,
     * so a read before onCreate fails at once.
     */
    private AccessUser user;
    private HashMap savedViews;

    /**
     * Static bridge that lets the nested BtnClickFunction reach the private handleButton.
     */
    public static final void dispatchBtnClick(AccessCheckDialogFragment fragment, String buttonId) {
        fragment.handleButton(buttonId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSavedState();
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        com.mikepenz.fastadapter.adapters.ItemAdapter<IItem<?>> adapter = this.itemAdapter;
        // Rows are built in a fixed order: avatar, full name, roles, then the confirm button,
        // whose id must match the string handleButton tests.
        IItem<?>[] items = new IItem<?>[4];
        AccessUser accessUser = this.user;
        if (accessUser == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        String imageUrl = accessUser.getImageUrl();
        items[0] = new AvatarProfileItem(imageUrl, false, null, false, true, null, 38, null);
        String fioTitle = getString(StringIds.component_access_check_fio);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fioTitle, "getString(R.string.component_access_check_fio)");
        AccessUser accessUser2 = this.user;
        if (accessUser2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        String fullName = accessUser2.getFullName();
        items[1] = new TextInputItem(fioTitle, fullName, null, false, null, false, 60, null);
        String rolesTitle = getString(StringIds.component_access_check_roles);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rolesTitle, "getString(R.string.component_access_check_roles)");
        AccessUser accessUser3 = this.user;
        if (accessUser3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        List<Integer> roles = accessUser3.getRoles();
        // Role ids are resolved to "term" entities and joined by their names
        String rolesText = kotlin.collections.CollectionsKt.joinToString(RealmEntityStore.Companion.getRealmHolder().findAllMappedByTypeAndIds("term", roles), ", ",
                "", "", -1, "...", UserNameExtractor.INSTANCE);
        // With a limit of -1 every name is joined and the "..." marker is never used; two terms
        // named A and B give "A, B", and no matching terms give an empty string.
        items[2] = new TextInputItem(rolesTitle, rolesText, null, false, null, false, 28, null);
        String confirmTitle = getString(StringIds.confirm_visit);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(confirmTitle, "getString(R.string.confirm_visit)");
        items[3] = new ButtonItem(new ButtonVm("CONFIRM_BTN_ID", confirmTitle));
        adapter.add(items);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Builds an AppCompat dialog with this fragment's theme instead of the platform default
        // dialog.
        return new AppCompatDialog(getContext(), getTheme());
    }

    public void clearSavedState() {
        // A null map means nothing was stored, and the call then does nothing.
        HashMap hashMap = this.savedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.subscriptions.getDisposables();
    }

    /**
     * Each Trackable method here returns the disposable it was given, so callers can chain on the
     * result.
     */
    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.connect(disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.subscriptions.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.subscriptions.disposeTag(subscriptionTag);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The event goes out before super.onDismiss, and only when the host is a ScreenActivity;
        // any other host gets no event.
        if (activity instanceof ScreenActivity) {
            ((ScreenActivity) activity).dispatchEvent(new Event("EVENT_USER_DIALOG_DISMISSED", null));
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        // Stays 0 when there are no arguments, so a fragment built without the factory looks up
        // user 0.
        int userId = 0;
        if (args != null) {
            userId = args.getInt("EXTRA_USER_ID");
        }
        AccessUser accessUser = this.accessInteractor.findUser(userId);
        // Throws when no user matches, so the dialog fails at creation instead of later in
        // onViewCreated.
        kotlin.jvm.internal.Intrinsics.checkNotNull(accessUser);
        this.user = accessUser;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(LayoutIds.component_access_check_dialog_user, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "root");
        RecyclerView recyclerView = (RecyclerView) root.findViewById(ViewIds.list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "root.list");
        com.mikepenz.fastadapter.FastAdapter fastAdapter = com.mikepenz.fastadapter.FastAdapter.Companion.with(this.itemAdapter);
        // The hook gets a BtnClickFunction bound to this fragment, which routes each clicked
        // button id to handleButton.
        fastAdapter.addEventHook(new ButtonClickHook(new AccessCheckDialogFragment.BtnClickFunction(this)));
        Unit unit = Unit.INSTANCE;
        recyclerView.setAdapter(fastAdapter);
        ((ImageView) root.findViewById(ViewIds.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The close icon dismisses without sending any request; onDismiss still fires and
                // sends its event.
                AccessCheckDialogFragment.this.dismiss();
            }
        });
        return root;
    }

    // Adds one point for the visit event, then closes the dialog on success
    private final void submitVote() {
        // getView can be null once the view is gone, so the progress view is shown only when both
        // the root and the view are found.
        View rootView = getView();
        if (rootView != null) {
            View progress = rootView.findViewById(ViewIds.progress);
            if (progress != null) {
                ViewExtensionsKt.setVisibleOrGone(progress, true);
            }
        }
        AccessUser accessUser = this.user;
        if (accessUser == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        int id = accessUser.getId();
        String eventName = getString(StringIds._vin_visit_event);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(eventName, "getString(R.string._vin_visit_event)");
        // The point count is always 1 and the event name comes from a string resource; observeOn
        // moves the callbacks to the main thread, where the alert, dismiss and progress updates
        // touch views.
        io.reactivex.disposables.Disposable disposable = NetworkExtensionsKt.mapErrorsToNetworkException(
                ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).addUserPoint(id, eventName, 1))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // doFinally runs after success or error and hides the progress again, with the
                // same null guards because the view may be destroyed by then.
                View currentRoot = AccessCheckDialogFragment.this.getView();
                if (currentRoot != null) {
                    View progress = currentRoot.findViewById(ViewIds.progress);
                    if (progress != null) {
                        ViewExtensionsKt.setVisibleOrGone(progress, false);
                    }
                }
            }
        }).subscribe(new io.reactivex.functions.Consumer<ApiResult>() {
            @Override
            public final void accept(ApiResult apiResult) {
                // Success shows an alert and closes the dialog, which in turn runs onDismiss and
                // its event; errors go to VisitErrorHandler.
                AlertManager.INSTANCE.showSuccess(StringIds.vin_points_added);
                AccessCheckDialogFragment.this.dismiss();
            }
        }, VisitErrorHandler.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "ZalveroApiManager.current…AlertManager.error(it) })");
        // The request is handed to trackReplace under the tag REQUEST_VOTE, with this fragment as
        // its Trackable.
        TrackingKt.trackReplace(disposable, "REQUEST_VOTE", this);
    }

    private final void handleButton(String buttonId) {
        // The hash test only narrows the candidates; the equals check below decides, so any id
        // other than CONFIRM_BTN_ID is ignored.
        if (buttonId.hashCode() == 1116719229) {
            if (buttonId.equals("CONFIRM_BTN_ID")) {
                submitVote();
            }
        }
    }

    // Function reference to onBtnClick, handed to the button click hook
    static final class BtnClickFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
        /**
         * Arity 1 with this fragment as receiver; the name and signature strings describe the
         * referenced onBtnClick.
         */
        BtnClickFunction(AccessCheckDialogFragment accessCheckDialogFragment) {
            super(1, accessCheckDialogFragment, AccessCheckDialogFragment.class, "onBtnClick", "onBtnClick(Ljava/lang/String;)V", 0);
        }

        public final void invokeClick(String buttonId) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonId, "buttonId");
            AccessCheckDialogFragment.dispatchBtnClick((AccessCheckDialogFragment) this.receiver, buttonId);
        }

        @Override
        public Object invoke(Object arg) {
            invokeClick((String) arg);
            return Unit.INSTANCE;
        }
    }

    /**
     * The constructor taking DefaultConstructorMarker only delegates to the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example newInstance(42) stores 42 under EXTRA_USER_ID, which onCreate later reads to
         * find the user.
         */
        public final AccessCheckDialogFragment newInstance(int userId) {
            AccessCheckDialogFragment accessCheckDialogFragment = new AccessCheckDialogFragment();
            Bundle args = new Bundle();
            args.putInt("EXTRA_USER_ID", userId);
            Unit unit = Unit.INSTANCE;
            accessCheckDialogFragment.setArguments(args);
            return accessCheckDialogFragment;
        }
    }

}

/*
 * Screen component for looking up another user by number, showing the current user's point total
 * and their QR code. createView inflates the layout, binds this component as its view model,
 * renders a QR code of the current user's link and wires the keyboard Done action to search.
 * onStart fetches the point total into points. search validates enteredId and, for a positive
 * number other than the user's own, fetches that user's profile and navigates with
 * pointUserAddAction. Lookup API errors become dialogs, while point-total errors are only logged.
 * createView must run before getBinding, search or the error handler.
 */
package biz.i20.alridor.presentation.engine.components.points.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.errors.ApiError;
import app.errors.ResponseWrapper;
import app.tracking.TrackingKt;
import app.ui.util.AttributeDimensionReader;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.TotalResponse;
import biz.i20.alridor.network.UserProfileResponse;
import biz.i20.alridor.binding.EditCommentBinding;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.QrUriFactory;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import net.glxn.qrgen.android.QRCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserPointSearchFragment extends ViewComponentBase {
    /**
     * Set only in createView. getBinding throws an uninitialized-property exception while this is
     * still null, so any access before createView fails.
     */
    public EditCommentBinding binding;
    /**
     * Holds the current user's unique number, written on each createView from the repository.
     */
    private final ObservableString currentUserId = new ObservableString();
    /**
     * Entered user number as text. search parses it with toIntOrNull, so empty, non-numeric or
     * out-of-range text becomes 0 and is rejected.
     */
    private final ObservableString enteredId = new ObservableString();
    /**
     * Point total from the latest successful points response, or 0 when that response has no data.
     * It keeps its previous value when the request fails.
     */
    private final ObservableInt points = new ObservableInt();
    private final UserManager repository = UserManager.FACTORY.get();

    /**
     * Function object that lets the lookup's error path reach the private onUserNumberObtainError.
     * invoke casts to Throwable, onError null-checks it, and the static handleError forwards it
     * using the fragment stored as receiver.
     */
    class UserNumberErrorReference extends FunctionReferenceImpl implements Function1 {
        UserNumberErrorReference(UserPointSearchFragment userPointSearchFragment) {
            super(1, userPointSearchFragment, UserPointSearchFragment.class, "onUserNumberObtainError", "onUserNumberObtainError(Ljava/lang/Throwable;)V", 0);
        }

        public final void onError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            UserPointSearchFragment.handleError((UserPointSearchFragment) this.receiver, error);
        }

        @Override
        public Object invoke(Object obj) {
            onError((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    public UserPointSearchFragment(PageViewModel<?, ?> pageViewModel, Component component) {
        super(pageViewModel, component);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    }

    /**
     * Only an ApiException produces a dialog; any other Throwable is dropped with no message. The
     * title is always the error string. The not-found message needs a non-null error body, a
     * non-null error and that exact code; anything else shows the generic server error.
     */
    private final void onUserNumberObtainError(Throwable th) {
        if (th instanceof ApiException) {
            Context context = BindingExtensionsKt.getContext(getBinding());
            ResponseWrapper errorBody = ((ApiException) th).getErrorBody();
            ApiError error;
            int i;
            // 40418: no user has the entered number
            if (errorBody != null && (error = errorBody.getError()) != null && error.getCode() == 40418) {
                i = StringIds.component_user_point_search_user_not_found;
            } else {
                i = StringIds.server_error;
            }
            Dialogs.instance.createTitledResDialog(context, StringIds.error, i).show();
        }
    }

    /**
     * Static bridge so UserNumberErrorReference, which holds the fragment only as its receiver,
     * can reach the private handler.
     */
    public static final void handleError(UserPointSearchFragment userPointSearchFragment, Throwable th) {
        userPointSearchFragment.onUserNumberObtainError(th);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        // attachToParent is false, so the inflated view is not added to viewGroup here; it is
        // returned as the root instead.
        ViewDataBinding inflate = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(context), LayoutIds.component_user_point_search, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026nt_search, parent, false)");
        EditCommentBinding bVar = (EditCommentBinding) inflate;
        this.binding = bVar;
        if (bVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Binds this component as the layout's view model.
        bVar.setViewModel(this);
        EditCommentBinding binding = getBinding();
        binding.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the Done action hides the keyboard and runs search, returning true to
                // consume the event. Other actions return false so the text view handles them as
                // usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AttributeDimensionReader.INSTANCE.hideKeyboard(UserPointSearchFragment.this.getView());
                    UserPointSearchFragment.this.search();
                    return true;
                }
                return false;
            }
        });
        // Shown to the user through currentUserId. The QR content comes from the URI factory's
        // defaults, not from this number.
        int myUniqueNumber2 = this.repository.getMyUniqueNumber();
        // QR code with the link to the current user, half the screen width in size
        Uri parse = Uri.parse(QrUriFactory.buildUserUriWithDefaults(QrUriFactory.INSTANCE, null, 0, null, 7, null));
        // On a 1080-pixel-wide screen this is 540, giving a 540 by 540 bitmap. Zero margin and
        // error correction level H are set before bitmap() renders it.
        int size = AttributeDimensionReader.INSTANCE.getScreenWidth(context) / 2;
        QRCode fromText = QRCode.from(parse.toString());
        fromText.withSize(size, size);
        fromText.withHint(EncodeHintType.MARGIN, Integer.valueOf(0));
        fromText.withHint(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        Bitmap toBitmap = fromText.bitmap();
        this.currentUserId.setIntValue(myUniqueNumber2);
        binding.componentUserPointSearchQrCode.setImageBitmap(toBitmap);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public final EditCommentBinding getBinding() {
        EditCommentBinding bVar = this.binding;
        if (bVar != null) {
            return bVar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ObservableString getEnteredId() {
        return this.enteredId;
    }

    public final ObservableString getCurrentUserId() {
        return this.currentUserId;
    }

    public final ObservableInt getPoints() {
        return this.points;
    }

    /**
     * Navigates through executeAction with the point user contacts action, the same way
     * openDetails uses the QR search action.
     */
    public final void openHistory() {
        executeAction(NavigationActions.instance.pointUserContactsAction());
    }

    public final void openDetails() {
        executeAction(NavigationActions.instance.qrSearchAction());
    }

    @Override
    public void onStart() {
        // Runs on every onStart, so the point total is fetched again each time. The result is
        // observed on the main thread, so points is updated there.
        super.onStart();
        Single request = NetworkExtensionsKt.mapErrorsToNetworkException(((ZalveroApiManager) ZalveroApiManager.Companion.get()).getUserPoints()).observeOn(AndroidSchedulers.mainThread());
        Consumer userPointsConsumer = new Consumer<TotalResponse>() {
            @Override
            public final void accept(TotalResponse response) {
                ObservableInt points = UserPointSearchFragment.this.getPoints();
                TotalResponse.TotalData data = response.getData();
                // A response without data sets 0 rather than keeping the old total.
                points.set(data != null ? data.getTotal() : 0);
            }
        };
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Object errorHandler = errorLogger;
        // ErrorLogger.INSTANCE is a non-null static, so the condition always takes the
        // CallbackConsumer branch. Failures are therefore logged through Timber and never shown to
        // the user.
        Disposable subscribe = request.subscribe(userPointsConsumer, (Consumer) (errorHandler != null ? new CallbackConsumer(errorLogger) : errorHandler));
        Intrinsics.checkNotNullExpressionValue(subscribe, "ZalveroApiManager.current\u2026 0)\n        }, Timber::e)");
        // Registers the subscription with the tracking helper for this component under the points
        // request key.
        TrackingKt.trackReplace(subscribe, "REQUEST_GET_USER_POINTS", this);
    }

    /**
     * Validates the entered number, then either shows an error dialog or starts the lookup. For
     * example, "abc" and "99999999999" both parse to 0, and "-5" stays -5; all three get the
     * greater-than-zero message. Entering the user's own number gets the own-id message instead.
     */
    public final void search() {
        String str = this.enteredId.getValue();
        // Throws if enteredId holds null, before any validation runs.
        Intrinsics.checkNotNullExpressionValue(str, "enteredId.get()");
        Integer n = StringsKt.toIntOrNull(str);
        int intValue = n != null ? n.intValue() : 0;
        int i;
        Dialogs dialogs;
        Context context;
        int i2;
        if (intValue <= 0) {
            dialogs = Dialogs.instance;
            context = BindingExtensionsKt.getContext(getBinding());
            i2 = StringIds.error;
            i = StringIds.component_user_point_search_id_must_be_greater_than_zero;
        } else if (intValue == this.repository.getMyUniqueNumber()) {
            dialogs = Dialogs.instance;
            context = BindingExtensionsKt.getContext(getBinding());
            i2 = StringIds.error;
            i = StringIds.component_user_point_search_you_cannot_use_own_id;
        } else {
            // The progress bar shown here is hidden in doFinally, which runs after success and
            // after error alike, so a failed lookup also clears it.
            ViewHelper.INSTANCE.showProgressBar(getBinding().progressRoot);
            Single request = NetworkExtensionsKt.mapErrorsToNetworkException(((ZalveroApiManager) ZalveroApiManager.Companion.get()).getUserByNumber(intValue)).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public final void run() {
                            ViewHelper.INSTANCE.hideProgressBarIn(UserPointSearchFragment.this.getBinding().progressRoot);
                        }
                    });
            // Copied into a final local so the anonymous consumer can capture it.
            final int userNumber = intValue;
            Consumer userConsumer = new Consumer<UserProfileResponse>() {
                @Override
                public final void accept(UserProfileResponse result) {
                    Component component = UserPointSearchFragment.this;
                    NavigationActions actions = NavigationActions.instance;
                    int number = userNumber;
                    Intrinsics.checkNotNullExpressionValue(result, "result");
                    // On success, navigates with the looked-up number and the returned profile.
                    component.executeAction(actions.pointUserAddAction(number, result));
                }
            };
            // Routes lookup errors to onUserNumberObtainError. The reference returns Unit, so
            // CallbackConsumer's non-null check passes.
            UserNumberErrorReference errorReference = new UserNumberErrorReference(this);
            Disposable subscribe = request.subscribe(userConsumer, new CallbackConsumer(errorReference));
            Intrinsics.checkNotNullExpressionValue(subscribe, "ZalveroApiManager.current\u2026:onUserNumberObtainError)");
            // Tracked under the user-by-number request key. The early return skips the shared
            // dialog below, which only the validation failures use.
            TrackingKt.trackReplace(subscribe, "REQUEST_GET_USER_BY_NUMBER", this);
            return;
        }
        // Reached only by the two validation failures, each of which has already set the dialogs,
        // context, title and message used here.
        dialogs.createTitledResDialog(context, i2, i).show();
    }
}

/*
 * Drives one option row that shows and changes which permission an access rule applies to. bind
 * attaches the row, fills its title and summary from the initial permission, and makes a tap open
 * the picker dialog. A confirmed pick is moved to the main thread and reaches selectOperator,
 * which records it, writes its machine name into the parent's model as the operation and refreshes
 * the summary. Every Trackable method forwards to the parent, so the picker subscription is stored
 * and disposed with the parent's subscriptions. Summaries only appear after bind, because
 * setSummary does nothing while no binding is held.
 */
package biz.i20.alridor.accesspicker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.PartialGeneralOptionBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.features.screens.forms.access.picker.AccessTypePickerDialog;
import biz.i20.alridor.util.OperatorFormatter;
import app.tracking.Trackable;
import app.data.permission.Permission;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AccessPresenter implements Trackable {

    private final PickAccessComponent parent;

    private final Permission initialOperator;

    private final List<Permission> operators;

    /**
     * Last picked permission; it starts as initialOperator and is handed to the dialog as the
     * preselected entry each time the picker opens.
     */
    private Permission currentOperator;
    /**
     * Null until bind runs; setSummary checks it, so a pick made before binding only updates the
     * model.
     */
    private PartialGeneralOptionBinding binding;

    public AccessPresenter(PickAccessComponent parent, Permission initialOperator,
                           List<? extends Permission> operators) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(initialOperator, "initialOperator");
        Intrinsics.checkNotNullParameter(operators, "operators");
        this.parent = parent;
        this.initialOperator = initialOperator;
        this.operators = (List<Permission>) operators;
        this.currentOperator = this.initialOperator;
    }

    /**
     * Static entry point that the row's click listener uses to reach the private showAccessPicker.
     */
    public static final void onAccessClicked(AccessPresenter presenter) {
        presenter.showAccessPicker();
    }

    /**
     * Static entry point that the OnOperatorPick function reference uses to reach the private
     * selectOperator.
     */
    public static final void onOperatorPicked(AccessPresenter presenter, Permission operator) {
        presenter.selectOperator(operator);
    }

    private final void showOperator(final Permission operator) {
        // Formatting needs the parent's current activity as context; the result goes through
        // setSummary, so a null or blank format falls back to the not-selected label.
        this.setSummary(OperatorFormatter.INSTANCE.format(operator, this.parent.getCurrentActivity()));
    }

    private final void setSummary(String text) {
        PartialGeneralOptionBinding binding = this.binding;
        if(binding != null) {
            TextView view = binding.value;
            if(view != null) {
                // Null and blank text are treated alike; for example "  " is blank, so the row
                // reads the not_selected string rather than spaces.
                if(text != null) {
                    String value = text;
                    if(StringsKt.isBlank(text)) {
                        value = null;
                    }

                    text = value;
                    if(value == null) {
                        text = this.parent.getString(R.string.not_selected);
                    }
                } else {
                    text = this.parent.getString(R.string.not_selected);
                }

                view.setText(text);
            }
        }
    }

    private final void showAccessPicker() {
        // observeOn moves the pick result onto the Android main thread, because the success
        // handler updates the model and a TextView.
        Single picker = AccessTypePickerDialog.Companion.pick(this.parent.getCurrentActivity(), this.currentOperator, this.operators)
                .observeOn(AndroidSchedulers.mainThread());
        // Function reference bound to this presenter as its receiver; invoke(Object) casts the
        // emitted value to Permission, returns Unit as a Kotlin function must, and forwards to
        // onOperatorPicked.
        final class OnOperatorPick extends FunctionReferenceImpl implements Function1 {
            OnOperatorPick(AccessPresenter presenter) {
                super(1, presenter, AccessPresenter.class, "onAccessTypePick", "onAccessTypePick(Lbiz/i20/data/ng/engine/manager/functions/Operator;)V", 0);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Permission) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Permission operator) {
                Intrinsics.checkNotNullParameter(operator, "operator");
                AccessPresenter.onOperatorPicked((AccessPresenter) this.receiver, operator);
            }
        }

        // The selection is applied in doOnSuccess, which is why the subscribe success callback
        // below can be the no-op consumer.
        Single picked = picker.doOnSuccess(new FunctionConsumer(new OnOperatorPick(this)));
        NoOpConsumer onSuccess = NoOpConsumer.INSTANCE;

        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        Object onError = errorLogger;

        // onError is always non-null here, so a failure of the picker Single goes to ErrorLogger
        // wrapped in a FunctionConsumer and is logged with Timber.
        Disposable disposable = picked.subscribe(onSuccess,
                (Consumer) (onError != null ? new FunctionConsumer(errorLogger) : onError));
        Intrinsics.checkNotNullExpressionValue(disposable, "AccessTypePickerDialog.p\u2026.subscribe({}, Timber::e)");
        // Registers the subscription with the parent under the tag "pickAccess", so its disposal
        // follows the parent's subscriptions.
        this.trackSubscription(disposable, "pickAccess");
    }

    private final void selectOperator(final Permission operator) {
        // Stored before the model update so the next picker opens with this permission
        // preselected.
        this.currentOperator = operator;
        this.parent.updateModel(new Function1<RolePickerAccessModel, Unit>() {
            @Override
            public Unit invoke(RolePickerAccessModel it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The model keeps only the permission's machine name as its operation string, not
                // the Permission object itself.
                it.setOperation(operator.getMachineName());
                return Unit.INSTANCE;
            }
        });
        this.showOperator(operator);
    }

    /**
     * Each Trackable member from here on forwards to the parent, so this presenter shares the
     * parent's subscription map and composite disposable.
     */
    @Override public Map<String, Disposable> getSubscriptions() {
        return this.parent.getSubscriptions();
    }

    public final void bind(final PartialGeneralOptionBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        Context ctx = BindingExtensionsKt.getContext(binding);
        TextView title = binding.title;
        Intrinsics.checkNotNullExpressionValue(title, "binding.title");
        title.setText(ctx.getString(R.string.pick_access_action_title));
        // The starting summary is built from initialOperator, not from currentOperator.
        this.showOperator(this.initialOperator);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AccessPresenter.onAccessClicked(AccessPresenter.this);
            }
        });
    }

    /**
     * Delegates tagged registration to the parent's connectSubscription and returns the same
     * disposable so the call can be chained.
     */
    public Disposable trackSubscription(Disposable disposable, String subscriptionTag) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.parent.connectSubscription(disposable, subscriptionTag);
        return disposable;
    }
    @Override public CompositeDisposable getDisposables() {
        return this.parent.getDisposables();
    }
    @Override public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.parent.connect(disposable);
        return disposable;
    }
    @Override public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.parent.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }
    @Override public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.parent.addDisposable(disposable);
        return disposable;
    }
    @Override public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.parent.disposeTag(subscriptionTag);
    }

}

/*
 * Shows a scrollable form for sending a question to an addressee picked from the entities the data
 * flow delivers, and sends it through the feedback API. The data flow hands each batch of loaded
 * entities to the addressee controller. createView inflates the layout and stores the binding, and
 * onViewCreated then wires both controllers and the info text to it, so createView must run first.
 * On submit, the addressee and the form are checked. A request then finds the addressee's feedback
 * channel, turns it into an entity and posts the question to it, with a progress bar shown until
 * the request ends. Success resets the form and shows a message; failure is logged and shown as an
 * error.
 */
package biz.i20.alridor.a0.c.b.question;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.R;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ScrollFormBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.people.display.AskQuestionDialogs;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.alridor.util.ViewColors;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.List;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;
import app.ui.util.AttributeDimensionReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AskQuestionComponent extends CollectionFlowComponent {
    /**
     * Set by createView. Every method that reads it throws an uninitialized-property exception
     * while it is still null.
     */
    private ScrollFormBinding binding;
    /**
     * Holds the selectable addressees fed in by proceedDataFlowChain and the current selection
     * read on submit.
     */
    private final AddresseeController addresseeController;
    /**
     * Owns the question fields: validation, theme, author name, anonymity flag, clearing errors
     * and resetting after a successful send.
     */
    private final QuestionFormController questionController;

    public AskQuestionComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.addresseeController = new AddresseeController(this);
        this.questionController = new QuestionFormController(this);
    }

    /**
     * Hands the entities to the addressee controller before the parent continues the chain, so the
     * addressee choices match the latest batch of data.
     */
    @Override
    protected io.reactivex.Completable proceedDataFlowChain(List<EntityWrapper> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        this.addresseeController.setTargets(entities);
        return super.proceedDataFlowChain(entities);
    }

    /**
     * The addressee check and the form validation both run before either result is used, so the
     * addressee error and the form's own errors show together. The question is sent only when both
     * pass, and the resulting subscription is handed to tracking together with this component.
     */
    public final void submitQuestion() {
        EntityWrapper selectedAddressee = this.addresseeController.getMSelectedAddressee();
        boolean hasAddressee = selectedAddressee != null;
        if (!hasAddressee) {
            this.showError(StringIds.component_ask_question_choose_addressee);
        }
        boolean isValid = this.questionController.validate();
        if (!hasAddressee || !isValid) {
            return;
        }
        Intrinsics.checkNotNull(selectedAddressee);
        TrackingKt.track(sendQuestion(selectedAddressee, this.questionController.getTheme(), this.questionController.getAuthorName(), this.questionController.isAnonymous()), this);
    }

    /**
     * Needs the binding from createView. It tints the add-addressee and send buttons, binds the
     * addressee controller to its container and the question controller to the whole form, and
     * then attaches the info text. Each read of the binding throws if it is still null.
     */
    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        ScrollFormBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.addresseeContainer.addAdresseeBtn.setBackgroundTintList(ViewColors.getDefaultTint());
            ScrollFormBinding binding3 = this.binding;
            if (binding3 != null) {
                binding3.sendBtn.setBackgroundTintList(ViewColors.getDefaultTint());
                AddresseeController addressees = this.addresseeController;
                ScrollFormBinding scrollFormBinding = this.binding;
                if (scrollFormBinding != null) {
                    addressees.bind(scrollFormBinding.addresseeContainer);
                    QuestionFormController form = this.questionController;
                    ScrollFormBinding scrollFormBinding2 = this.binding;
                    if (scrollFormBinding2 != null) {
                        form.bind(scrollFormBinding2);
                        ScrollFormBinding scrollFormBinding3 = this.binding;
                        if (scrollFormBinding3 != null) {
                            FrameLayout infoWrapper = scrollFormBinding3.infoWrapper;
                            Intrinsics.checkNotNullExpressionValue(infoWrapper, "infoWrapper");
                            // The text comes from the "info" string of the component object.
                            AbstractPart attachableWrapper = new TextComponent(this, null, getComponentObject().getString("info"), 2, null);
                            ScrollFormBinding scrollFormBinding4 = this.binding;
                            if (scrollFormBinding4 != null) {
                                // The result of attach decides whether the info wrapper is shown
                                // or gone.
                                ViewExtensionsKt.setVisibleOrGone(infoWrapper, attachableWrapper.attach(scrollFormBinding4.infoWrapper));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Inflates the question layout without adding it to the container and keeps the binding for
     * onViewCreated and sendQuestion. It also sets this component as the binding's view model, so
     * the layout's expressions read from and call into it.
     */
    @Override
    public View createView(Context ctx, ViewGroup container) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ViewDataBinding inflate = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), R.layout.component_ask_question, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        ScrollFormBinding binding = (ScrollFormBinding) inflate;
        this.binding = binding;
        if (binding != null) {
            binding.setViewModel(this);
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                View root = viewDataBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Static bridge that lets the success consumer in sendQuestion reach the private
     * onQuestionSent.
     */
    public static final void reportSuccess(AskQuestionComponent component) {
        component.onQuestionSent();
    }

    /**
     * A function reference to onQuestionFailed that takes one Throwable. invoke casts its argument
     * and returns Unit. sendQuestion wraps it in FailureConsumerAdapter to serve as the
     * subscription's error callback.
     */
    final class QuestionFailureFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
        QuestionFailureFunction(AskQuestionComponent component) {
            super(1, component, AskQuestionComponent.class, "onQuestionFailed", "onQuestionFailed(Ljava/lang/Throwable;)V", 0);
        }

        public final void invokeError(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // The receiver is the component given to the constructor.
            AskQuestionComponent.reportError((AskQuestionComponent) this.receiver, error);
        }

        @Override
        public Object invoke(Object obj) {
            invokeError((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static bridge that lets QuestionFailureFunction reach the private onQuestionFailed.
     */
    public static final void reportError(AskQuestionComponent component, Throwable error) {
        component.onQuestionFailed(error);
    }

    /**
     * Gives Gson the generic type List<? extends Object>, which a plain class literal cannot
     * express.
     */
    public static final class ParticipantListType extends TypeToken<List<? extends Object>> {
        ParticipantListType() {
        }
    }

    /**
     * Stateless mapper shared through INSTANCE. It imports the JSON data of the channel response
     * as a "channel" entity and wraps it in an EntityWrapper.
     */
    static final class ChannelMapper<T, R> implements Function<EntityResponse<JsonObject>, EntityWrapper> {
        public static final ChannelMapper INSTANCE = new ChannelMapper<>();

        ChannelMapper() {
        }

        @Override
        public final EntityWrapper apply(EntityResponse<JsonObject> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getAppInstance(), "channel", it.getData(), false, 4, null));
        }
    }

    /**
     * Parses the "participants" string of the component object as a JSON array, and "[]" is used
     * when the key is absent. For example, "[3, 7]" yields a two-element list, while "[]" yields
     * null.
     */
    private final List<Object> getParticipants() {
        String json = getComponentObject().getStringOrDefault("participants", "[]");
        Type type = new ParticipantListType().getType();
        Object itemOrNull = ResourceUtils.GSON.fromJson(json, type);
        List<? extends Object> list = (List) itemOrNull;
        // A stored JSON null parses to null and fails this check with an exception.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // an empty participant list is sent as no filter at all
        return (List) (list.isEmpty() ? null : itemOrNull);
    }

    /**
     * Requires the binding. Old form errors are cleared, the keyboard is hidden and a progress bar
     * is shown in the loader color at 0.25 alpha before the request starts. The returned
     * Disposable is the only handle for cancelling the request.
     */
    private final Disposable sendQuestion(EntityWrapper entity, String theme, String authorName, boolean anonymous) {
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            View view = viewDataBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
            this.questionController.clearErrors();
            AttributeDimensionReader.instance.hideKeyboard(view);
            ViewHelper.INSTANCE.showProgressBarWithColor(view, ViewColors.withAlpha(ThemeManager.ColorType.LOADER_COLOR, 0.25f));
            // The chain looks up feedback channels by the addressee's type and int id, filtered by
            // the participants list. It maps the result to a channel entity and posts the question
            // there. observeOn comes before doFinally and the callbacks, so after success or error
            // both the callbacks and the progress-bar removal run on the Android main thread.
            Single request = RxUtilsKt.throwErrorsIfExists(((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).getFeedbackChannelsFiltered(entity.getType(), entity.getIntId(), getParticipants())).map(ChannelMapper.INSTANCE)
                    .flatMap(new QuestionRequestMapper<>(theme, authorName, anonymous)).observeOn(AndroidSchedulers.mainThread()).doFinally(new HideLoaderAction(view));
            // The response body is ignored, so any successful response counts as sent.
            Consumer onSuccess = new Consumer<EntityResponse<JsonObject>>() {
                @Override
                public final void accept(EntityResponse<JsonObject> response) {
                    AskQuestionComponent.reportSuccess(AskQuestionComponent.this);
                }
            };
            QuestionFailureFunction onFailure = new QuestionFailureFunction(this);
            Disposable subscribe = request.subscribe(onSuccess, new FailureConsumerAdapter(onFailure));
            Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
            return subscribe;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Runs from doFinally and removes the progress bar from the same root view it was shown in,
     * whether the request succeeded, failed or was disposed.
     */
    static final class HideLoaderAction implements Action {
        final View view;

        HideLoaderAction(View view) {
            this.view = view;
        }

        @Override
        public final void run() {
            ViewHelper.INSTANCE.hideProgressBarIn(this.view);
        }
    }

    /**
     * Logs the throwable with Timber and shows it through the component's showError.
     */
    private final void onQuestionFailed(Throwable error) {
        timber.log.Timber.e(error);
        this.showError(error);
    }

    /**
     * Second step of the request chain. It holds the form values read at submit time and, once the
     * channel is resolved, returns the Single from AskQuestionDialogs.askQuestion. Edits made
     * after submitting do not change a request already in flight.
     */
    static final class QuestionRequestMapper<T, R> implements Function<EntityWrapper, SingleSource<? extends EntityResponse<JsonObject>>> {
        final String theme;
        final String authorName;
        final boolean anonymous;

        QuestionRequestMapper(String theme, String authorName, boolean anonymous) {
            this.theme = theme;
            this.authorName = authorName;
            this.anonymous = anonymous;
        }

        @Override
        public final SingleSource<? extends EntityResponse<JsonObject>> apply(EntityWrapper channel) {
            Intrinsics.checkNotNullParameter(channel, "channel");
            return AskQuestionDialogs.INSTANCE.askQuestion(channel, this.theme, this.authorName, this.anonymous);
        }
    }

    /**
     * The form is reset only here, after a successful response, so a failed send keeps the entered
     * text for another try.
     */
    private final void onQuestionSent() {
        this.questionController.reset();
        showMessage(StringIds.component_event_entity_ask_question_success);
    }
}

/*
 * Screen component with a form that sends a question about the current entity as a new discussion,
 * using name, theme and text fields. createView inflates the form and fills the name from the
 * logged-in profile, locking the field, or else from the name last saved in SharedPreferences;
 * onViewCreated adds a send icon to the top bar. Pressing it runs submitQuestion, which guards
 * with isSending, checks the fields in validateInput, disables them and calls createDiscussion.
 * When the request ends, the fields are re-enabled and isSending is cleared on the main thread; on
 * success the discussion tag is stored and the channel opened, and on failure the error is logged
 * and shown.
 */
package biz.i20.alridor.question.form;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.binding.AbstractEditBinding;
import biz.i20.alridor.api.dto.request.DiscussionRequest;
import biz.i20.alridor.broadcast.model.DiscussionResponse;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.profile.Profile;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.prefs.DefaultStringPreference;
import app.prefs.PreferenceStore;
import app.ui.util.AttributeDimensionReader;

public final class QuestionFormComponent extends EntityScreen {

    // pattern flag 2 is Pattern.CASE_INSENSITIVE
    private final Pattern nameRegex = Pattern.compile("^[A-Z\u0410-\u042f\u0401][A-Z\u0410-\u042f\u0401\\s\\.]*$", 2);
    /**
     * Used for theme and text; under matches() a value needs at least one non-whitespace
     * character, so whitespace-only input fails here even though validateInput does not count it
     * as empty.
     */
    private final Pattern textRegex = Pattern.compile("\\s*\\S(.*\\n|.*).*");
    /**
     * Set while a send is in progress so that repeated taps on the send icon are ignored; cleared
     * when input is invalid or when the request finishes.
     */
    private boolean isSending;
    /**
     * True once createView has taken the name from the logged-in profile; after that
     * setFieldsEnabled never turns the name field back on.
     */
    private boolean isNameFixed;
    /**
     * Property handle passed to the preference delegate's getValue and setValue for
     * questionUserName.
     */
    static final KProperty[] questionUserNameProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(QuestionFormComponent.class, "questionUserName", "getQuestionUserName()Ljava/lang/String;", 0))};
    private final DefaultStringPreference questionUserNameStore;
    /**
     * Set by createView; every method that reads the fields goes through it, so they must run
     * after createView.
     */
    public AbstractEditBinding binding;

    public QuestionFormComponent(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        Context context = ZalveroViewsKt.getAppContext();
        String prefsName = "questionUserName";
        int mode = 0;
        // Mode 0 is Context.MODE_PRIVATE; the file holds the last name that passed validation, and
        // an empty string is the default.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, mode);
        PreferenceStore store = new PreferenceStore(sharedPreferences);
        questionUserNameStore = new DefaultStringPreference(store, "questionUserName", "");
    }

    /**
     * reportError, onSendClicked, setSending and applyFieldsEnabled forward to private members so
     * that the anonymous classes and ErrorCallback can reach them.
     */
    public static final void reportError(QuestionFormComponent form, Throwable it) {
        form.onCreateDiscussionError(it);
    }

    public static final void onSendClicked(QuestionFormComponent form) {
        form.submitQuestion();
    }

    public static final void setSending(QuestionFormComponent form, boolean sending) {
        form.isSending = sending;
    }

    public static final void applyFieldsEnabled(QuestionFormComponent form, boolean enabled) {
        form.setFieldsEnabled(enabled);
    }

    private final String getQuestionUserName() {
        return questionUserNameStore.getValue(this, questionUserNameProperties[0]);
    }

    /**
     * Reached through ErrorCallback on the main thread, because the request result is observed
     * there; the error is logged with Timber and then passed to showError.
     */
    private final void onCreateDiscussionError(Throwable th) {
        timber.log.Timber.e(th);
        this.showError(th);
    }

    private final void createDiscussion(String theme, int entityId, String name, String text) {
        // The request takes the values in this order: theme, entity id, name, text; submitQuestion
        // reads them from the fields in a different order.
        DiscussionRequest request = DiscussionRequest.Companion.create(theme, entityId, name, text);
        Single sendEntity = NetworkExtensionsKt.mapErrorsToNetworkException(ZalveroApiManager.Companion.getCurrent().sendCreateDiscussion(request));
        // Results arrive on the Android main thread; doFinally runs when the Single succeeds,
        // fails or is disposed, re-enables the fields in a posted Runnable and clears isSending so
        // a later tap can send again.
        Single syncState = sendEntity.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                getBinding().container.post(new Runnable() {
                    @Override
                    public final void run() {
                        QuestionFormComponent.applyFieldsEnabled(QuestionFormComponent.this, true);
                    }
                });
                QuestionFormComponent.setSending(QuestionFormComponent.this, false);
            }
        });
        Consumer onSuccess = new Consumer<DiscussionResponse>() {
            @Override
            public final void accept(DiscussionResponse it) {
                DiscussionResponse.Discussion discussion = it.getDiscussion();
                // Stores the new discussion id together with its message id under
                // DISCUSSION_LAST_MESSAGE_ID, then navigates to the entity's channel.
                AppTagManager.Companion.getCurrent().putTag("discussion", discussion.getId(), "DISCUSSION_LAST_MESSAGE_ID", discussion.getMessage().getId());
                QuestionFormComponent form = QuestionFormComponent.this;
                form.executeAction(NavigationActions.instance.channelAction(form.getEntity()));
            }
        };
        ErrorCallback errorCallback = new ErrorCallback(this);
        io.reactivex.disposables.Disposable disposable = syncState.subscribe(onSuccess, new LambdaConsumer(errorCallback));
        disposable.isDisposed();
    }

    /**
     * Example: two quick taps call this twice; the first sets isSending, so the second returns at
     * once. If validation fails the flag is reset here; if it passes, the doFinally in
     * createDiscussion resets it.
     */
    private final void submitQuestion() {
        if (!isSending) {
            isSending = true;
            AttributeDimensionReader.instance.hideKeyboard(getCurrentActivity());
            if (this.validateInput()) {
                // The fields stay disabled and the progress bar stays visible until the request's
                // doFinally re-enables them.
                this.setFieldsEnabled(false);
                EditText nameField = this.binding.componentQuestionName;
                String name = nameField.getText().toString();
                EditText themeField = this.binding.componentQuestionTheme;
                String theme = themeField.getText().toString();
                EditText textField = this.binding.componentQuestionText;
                String text = textField.getText().toString();
                this.createDiscussion(theme, this.getEntity().getId(), name, text);
            } else {
                isSending = false;
            }
        }
    }

    private final void setQuestionUserName(String name) {
        questionUserNameStore.setValue(this, questionUserNameProperties[0], name);
    }

    private final void setFieldsEnabled(boolean enabled) {
        // Example: with isNameFixed true, setFieldsEnabled(true) still leaves the name field
        // disabled while theme and text become editable.
        this.binding.componentQuestionName.setEnabled(enabled && !isNameFixed);
        this.binding.componentQuestionTheme.setEnabled(enabled);
        this.binding.componentQuestionText.setEnabled(enabled);
        if (enabled) {
            ViewHelper.instance.hideProgressBar();
        } else {
            ViewHelper.instance.showActivityProgressBar();
        }
    }

    public final AbstractEditBinding getBinding() {
        return this.binding;
    }

    /**
     * Returns true only when every check passes; otherwise it shows exactly one message resource
     * and returns false.
     */
    public final boolean validateInput() {
        EditText nameField = this.binding.componentQuestionName;
        String name = nameField.getText().toString();
        EditText themeField = this.binding.componentQuestionTheme;
        String theme = themeField.getText().toString();
        EditText textField = this.binding.componentQuestionText;
        String text = textField.getText().toString();
        String[] fields = new String[3];
        boolean isValid = false;
        fields[0] = name;
        fields[1] = theme;
        fields[2] = text;
        // Only zero-length strings count as empty here; whitespace-only fields go on to the regex
        // checks.
        Iterable fieldList = CollectionsKt.listOf(fields);
        Collection emptyFields = new ArrayList<>();
        for (Object field : fieldList) {
            if (((String) field).length() == 0) {
                emptyFields.add(field);
            }
        }

        // two or more empty fields get one general message, otherwise the first invalid field is reported
        int error;
        // Example: name filled, theme and text empty gives two empty fields and so the single
        // need_fill_all_fields message, and the name pattern is never checked.
        if (emptyFields.size() >= 2) {
            error = R.string.need_fill_all_fields;
        } else {
            Matcher nameMatcher = nameRegex.matcher(name);
            Matcher themeMatcher = textRegex.matcher(theme);
            Matcher textMatcher = textRegex.matcher(text);
            // Checks run in field order, name then theme then text, so only the first failure is
            // reported. Example: a valid name, an empty theme and text "Hello" give one empty
            // field, so this path runs, saves the name and shows question_need_fill_theme.
            if (name.length() != 0 && nameMatcher.matches()) {
                // The name is saved as soon as it passes, even if the theme or text then fails.
                setQuestionUserName(name);
                if (theme.length() != 0 && themeMatcher.matches()) {
                    if (text.length() != 0 && textMatcher.matches()) {
                        error = 0;
                        isValid = true;
                    } else {
                        error = R.string.question_need_fill_text;
                    }
                } else {
                    error = R.string.question_need_fill_theme;
                }
            } else {
                error = R.string.question_need_validate_name;
            }
        }

        if (!isValid) {
            // error is left at 0 only on the valid path, so a real message resource is passed
            // whenever this runs.
            showMessageRes(error);
        }

        return isValid;
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        TopBarComponent topBar = this.findPresenter().getTopBar();
        if (topBar != null) {
            // This icon is the only path to submitQuestion in this class; with no top bar, no send
            // action is added.
            topBar.addActionIcon(R.drawable.ic_send_black_24dp, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    QuestionFormComponent.onSendClicked(QuestionFormComponent.this);
                    return Unit.INSTANCE;
                }
            }, "send_message");
        }
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // The view is inflated without being attached to parent, and the binding is kept for all
        // later field access.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.component_question_entity, parent, false);
        this.binding = (AbstractEditBinding) inflated;
        EntityWrapper user = UserManager.FACTORY.getCurrent().getUser();
        String storedName;
        // Example: no current user, or a profile whose name is null, gives an empty storedName, so
        // the name saved in preferences is used instead.
        if (user == null || (storedName = new Profile(user).getName()) == null) {
            storedName = "";
        }

        // a known user's name is fixed, otherwise the last entered name is offered
        if (!StringsKt.isBlank(storedName)) {
            EditText nameField = this.binding.componentQuestionName;
            // setFieldsEnabled keeps this field disabled.
            isNameFixed = true;
            nameField.setEnabled(false);
        } else {
            storedName = this.getQuestionUserName();
        }

        // An empty saved name leaves the field unchanged, so the layout's initial text stays.
        if (!StringsKt.isBlank(storedName)) {
            this.binding.componentQuestionName.setText(storedName);
        }

        return this.binding.container;
    }

    /**
     * Bound function reference to onCreateDiscussionError on the given form; invoke casts the
     * RxJava error to Throwable and returns Unit.
     */
    private static final class ErrorCallback extends FunctionReferenceImpl implements Function1 {
        ErrorCallback(QuestionFormComponent form) {
            super(1, form, QuestionFormComponent.class, "onCreateDiscussionError", "onCreateDiscussionError(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Object error) {
            this.onError((Throwable) error);
            return Unit.INSTANCE;
        }

        public final void onError(Throwable error) {
            QuestionFormComponent.reportError((QuestionFormComponent) this.receiver, error);
        }
    }
}

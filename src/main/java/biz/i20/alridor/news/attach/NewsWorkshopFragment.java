/*
 * Screen for creating or editing a news item. createView inflates the FormInputBinding layout
 * first. onViewCreated then reads PARAM_NEWS_ID: for a new item it calls bindTo(null) at once;
 * otherwise it fetches the item from the API, maps the JSON to an Article and calls bindTo on the
 * main thread. bindTo creates the NewsWorkshopVm and the ButtonPairBinder, attaches the warning,
 * schedule and photo rows, and binds the two buttons. Title, body, schedule and photo edits all
 * reach the view model only as Function1 actions passed to ButtonPairBinder.setModifier.
 */
package biz.i20.alridor.news.attach;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import app.access.RealmEntityStore;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.FormInputBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.i20.alridor.news.edit.ButtonPairBinder;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.a0.c.b.d2.datepicker.DateScheduleItem;
import biz.i20.alridor.a0.c.b.d2.datepicker.ScheduleOption;
import androidx.appcompat.app.AlertDialog;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.widget.text.style.CenteredTextStyler;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.TextFormat;
import biz.lorronia.database.article.Article;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.threeten.bp.LocalDateTime;

/**
 * Экран создания и редактирования новостей.
 */
public final class NewsWorkshopFragment
        extends ViewComponentBase {

    /**
     * Set by bindTo and null before it runs. showCancelConfirmation reads isSaved from it, so for
     * an existing item it is only usable after the fetch has succeeded.
     */
    private NewsWorkshopVm newsWorkshopVm;

    /**
     * Set by bindTo. setTitleText, setBodyText and onScheduleChanged all call setModifier on it,
     * so each of them throws NullPointerException if called before bindTo.
     */
    private ButtonPairBinder buttons;

    /**
     * Assigned in createView. onViewCreated and bindTo read its views, so createView must run
     * before them.
     */
    public FormInputBinding binding;

    /**
     * Set to true by the dialog's positive button, so any later isBusy call lets the screen go
     * without asking again.
     */
    private boolean cancelConfirmed;

    public NewsWorkshopFragment(@NonNull PageViewModel<?, ?> obj, @Nullable Component parent) {
        super(obj, parent);
    }

    /**
     * An id of 0 means create mode and returns null. Any other id must already be stored in Realm
     * as a "news" entity; if it is not, an IllegalStateException is thrown instead of opening an
     * empty form.
     */
    @Nullable
    private EntityWrapper loadNewsFromArgs() {
        int newsId = getComponentObject().getInt("PARAM_NEWS_ID");
        if (newsId == 0) {
            return null;
        } else {
            EntityWrapper news = RealmEntityStore.Companion.findEntity("news", newsId);
            if (news == null) {
                throw new IllegalStateException("News workshop was invoked with PARAM_NEWS_ID=" +
                        newsId + ", but there is no news with same id in the Realm.");
            }
            return news;
        }
    }

    private boolean hasUnsavedChanges() {
        return false;
    }

    /**
     * Error path of the fetch started in onViewCreated. It logs the error and shows it to the
     * user; bindTo is not called on this path.
     */
    private void onNewsFetchError(Throwable error) {
        Timber.e(error);
        this.showError(error);
    }

    /**
     * Receives each change from the schedule row. ApplyScheduleAction later copies the choice into
     * the view model's publishNow flag and publication date.
     */
    private void onScheduleChanged(ScheduleOption schedule) {
        buttons.setModifier(new ApplyScheduleAction(schedule));
    }

    @Override
    public boolean isBusy() {
        // Leaving is allowed when nothing is unsaved or the user has already confirmed. Otherwise
        // the dialog is shown and true is returned.
        boolean canBack = !hasUnsavedChanges() || cancelConfirmed;
        if (!canBack) {
            showCancelConfirmation();
        }
        return !canBack;
    }

    /**
     * The edit is not written to the view model here; it is wrapped in an ApplyBodyAction and
     * handed to the button binder.
     */
    public void setBodyText(@NonNull CharSequence text) {
        buttons.setModifier(new ApplyBodyAction(text));
    }

    /**
     * Works like setBodyText but for the title, using ApplyTitleAction.
     */
    public void setTitleText(@NonNull CharSequence text) {
        buttons.setModifier(new ApplyTitleAction(text));
    }

    private void showCancelConfirmation() {
        // For an item that is already saved the dialog uses the edit wording; for a new one it
        // uses the create wording.
        @StringRes int messageRes = newsWorkshopVm.isSaved()
                ? R.string.news_workshop_cancellation_confirmation_edit
                : R.string.news_workshop_cancellation_confirmation_create;

        AlertDialog.Builder builder = Dialogs.INSTANCE.createBaseDialog(getCurrentActivity());
        builder.setMessage(messageRes);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The flag is set before executeAction, so if isBusy is asked again during that
                // navigation it returns false instead of opening this dialog a second time.
                NewsWorkshopFragment.this.setCancelConfirmed(true);
                NewsWorkshopFragment.this.executeAction(ComponentBuildersKt.createDefaultComponent());
            }
        });
        // A null listener only dismisses the dialog and leaves cancelConfirmed false.
        builder.setNegativeButton(R.string.back, null);
        builder.show();
    }

    public void setCancelConfirmed(boolean confirmed) {
        cancelConfirmed = confirmed;
    }

    /**
     * Заполняет представление на основании данных в {@link NewsWorkshopVm}.
     */
    private void bindViewModel(NewsWorkshopVm vm) {
        binding.titleInput.setText(vm.getTitle());
        binding.textInput.setText(vm.getMessage());

        // The toolbar title follows the same saved/unsaved split as the cancel dialog.
        int toolbarTitle = vm.isSaved()
                ? R.string.news_workshop_title_edit
                : R.string.news_workshop_title_create;
        // The top bar may be absent; in that case only the two input fields are filled.
        TopBarComponent top = findPresenter().getTopBar();
        if (top != null) {
            top.setTitleRes(toolbarTitle);
        }
    }

    /**
     * Receives null in create mode, or the freshly fetched Article in edit mode.
     */
    private void bindTo(Article n) {
        Context ctx = getCurrentActivity();
        NewsWorkshopVm wrap = NewsWorkshopVm.Companion.fromNews(n);
        ButtonPairBinder binder = ButtonPairBinder.Companion.create(this, n);

        // Both fields are set before any row is built, because onScheduleChanged reads the buttons
        // field.
        newsWorkshopVm = wrap;
        buttons = binder;

        AbstractPart banner = createNotEditableBanner(n);
        FrameLayout bannerContainer = binding.htmlPreventStatusContainer;
        // The banner container is visible only when a banner exists and reattach returns true.
        ViewExtensionsKt.setVisibleOrGone(bannerContainer, banner != null && banner.reattach(bannerContainer));

        // A new item (n is null) counts as plain text. For an existing item the body can be edited
        // only if hasPlainText returns true, while the title can be edited in every case.
        boolean hasText = n == null || n.hasPlainText();
        boolean canPickTitle = true;
        boolean canPickBody = hasText;

        binding.titleLayout.setEnabled(canPickTitle);
        binding.textLayout.setEnabled(canPickBody);

        // Each optional part is attached to innerContent only when its factory returns a non-null
        // value.
        AbstractPart notEditableMessage = createNotEditableMessage(ctx, n);
        if (notEditableMessage != null) {
            notEditableMessage.attach(binding.innerContent);
        }

        AbstractPart publishTime = createScheduleRow(n);
        if (publishTime != null) {
            publishTime.attach(binding.innerContent);
        }

        // Preview photo row. It starts from the stored preview URL, if there is one, and reports
        // picks through PhotoPickedListener, which leads to ApplyPhotoAction.
        AbstractPart changePhotoAction = new NewsPhotoAttachView(
                ctx.getString(R.string.news_attach_photo_preview),
                n != null && n.getImagePreviewUrl() != null ? Uri.parse(n.getImagePreviewUrl()) : null,
                new PhotoPickedListener(binder),
                this
        );
        changePhotoAction.attach(binding.innerContent);

        // Full photo row. It starts from getImageUrlOrNull and reports picks through
        // AttachmentPickedListener, which leads to ApplyAttachmentAction.
        AbstractPart changeAction = new NewsPhotoAttachView(
                ctx.getString(R.string.news_attach_photo),
                n != null && n.getImageUrlOrNull() != null ? Uri.parse(n.getImageUrlOrNull()) : null,
                new AttachmentPickedListener(binder),
                this
        );
        changeAction.attach(binding.innerContent);

        MaterialButton negative = binding.buttons.negativeButton;
        MaterialButton positive = binding.buttons.positiveButton;
        binder.bindButtons(negative, positive);

        // The inputs are filled last, once newsWorkshopVm, the button binder and all rows are set
        // up.
        bindViewModel(wrap);
    }

    /**
     * Builds centered status text, taken from the item's getStatus label, only for an existing
     * item for which NewsPolicy.hasPositiveCount is true; otherwise returns null.
     */
    private TextComponent createNotEditableMessage(Context ctx, Article n) {
        if (n != null) {
            NewsPolicy policy = NewsPolicy.INSTANCE;
            if (policy.hasPositiveCount(n)) {
                String msg = policy.getStatusLabel(ctx, n.getStatus());
                return new TextComponent(this, new CenteredTextStyler(), msg);
            }
        }
        return null;
    }

    /**
     * Returns null when NewsPolicy.isVisible(n) is false, and n may be null here. Otherwise the
     * row starts in publish-now mode when there is no item or no publication date, and with the
     * stored date when there is one.
     */
    private DateScheduleItem createScheduleRow(Article n) {
        if (NewsPolicy.INSTANCE.isVisible(n)) {
            LocalDateTime current = n == null ? null : n.getPublicationDateTime();
            Context ctx = BindingExtensionsKt.getContext(binding);
            final String publishTimeLabel = ctx.getString(R.string.publish_time);
            String publishNowLabel = ctx.getString(R.string.publish_now);
            boolean publishNow = n == null || n.getPublicationDateTime() == null;

            // Function reference to onScheduleChanged.
            final class ScheduleChanged extends FunctionReferenceImpl implements Function1 {
                ScheduleChanged(NewsWorkshopFragment receiver) {
                    super(1, receiver, NewsWorkshopFragment.class, "onScheduleChanged",
                            "onScheduleChanged(Lbiz/i20/alridor/ng/engine/component/parts/dateschedule/ScheduleData;)V",
                            0);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((ScheduleOption) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(ScheduleOption option) {
                    ((NewsWorkshopFragment) receiver).onScheduleChanged(option);
                }
            }

            return new DateScheduleItem(
                    this,
                    publishTimeLabel,
                    publishNowLabel,
                    new ScheduleChanged(this),
                    publishNow,
                    current
            );
        }
        return null;
    }

    /**
     * Returns the format warning only when hasPositiveCount(n) is true and the format is not
     * PLAIN_TEXT; otherwise returns null. The string is read from the app context, not from the
     * activity.
     */
    private TextComponent createNotEditableBanner(Article n) {
        boolean viewed = NewsPolicy.INSTANCE.hasPositiveCount(n);
        boolean modern = (n != null ? n.getFormat() : null) == TextFormat.PLAIN_TEXT;
        String errorMsg = ZalveroViewsKt.appContext()
                .getString(R.string.news_not_editable_format_warning);
        return viewed && !modern ? new TextComponent(this, new CenteredTextStyler(), errorMsg) : null;
    }

    /**
     * Производит первоначальную настройку представления в момент подготовки.
     * Проверяет, должен ли фрагмент редактировать указанную новость.
     */
    @Override
    public void onViewCreated(@NonNull View v) {
        super.onViewCreated(v);
        binding.setModel(this);

        // Create mode binds at once. Edit mode fetches a fresh copy using the stored entity's type
        // and id, and binds only when the response arrives.
        EntityWrapper news = loadNewsFromArgs();
        if (news == null) {
            bindTo(null);
        } else {
            final String key = news.getType();

            // Function reference to bindTo.
            final class NewsBinder extends FunctionReferenceImpl implements Function1 {
                NewsBinder(NewsWorkshopFragment receiver) {
                    super(1, receiver, NewsWorkshopFragment.class, "bindTo",
                            "bindTo(Lbiz/i20/data/database/object/wrap/news/News;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Article) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Article loaded) {
                    ((NewsWorkshopFragment) receiver).bindTo(loaded);
                }
            }

            // Function reference to onNewsFetchError.
            final class FetchErrorHandler extends FunctionReferenceImpl implements Function1 {
                FetchErrorHandler(NewsWorkshopFragment receiver) {
                    super(1, receiver, NewsWorkshopFragment.class, "onNewsFetchError",
                            "onNewsFetchError(Ljava/lang/Throwable;)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable error) {
                    ((NewsWorkshopFragment) receiver).onNewsFetchError(error);
                }
            }

            // JSON is mapped to a Profile, then to an EntityWrapper, then to an Article. Delivery
            // switches to the main thread before bindTo touches any views, and errors go to
            // onNewsFetchError.
            Disposable obj = ZalveroApiManager.Companion.getCurrent().getEntity(key, news.getEntityId())
                    .map(new NewsFetchMapper(key))
                    .map(new CallbackFunction(EntityObjectMapper.INSTANCE))
                    .map(new CallbackFunction(NewsWrapMapper.INSTANCE))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackConsumer(new NewsBinder(this)), new CallbackConsumer(new FetchErrorHandler(this)));
            connect(obj);
        }
    }

    /**
     * Создаёт представление по XML-файлу.
     */
    @Override
    public View createView(@NonNull Context ctx, @Nullable ViewGroup parent) {
        // The last argument false inflates the layout without adding it to parent; the returned
        // root is left for the caller to place.
        binding = (FormInputBinding) DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), R.layout.component_create_news, parent, false);

        binding.setModel(this);
        return binding.getRoot();
    }
}

package biz.i20.alridor.news.edit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import app.tracking.TrackingKt;
import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.event.NewsItem;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ViewHelper;

import biz.lorronia.database.article.Article;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * One button of the news workshop: subclasses give its label, colour, whether it is enabled and
 * the work it starts; this class binds the button, shows progress while the work runs and reports
 * errors.
 */
public abstract class WorkshopButtonAction {
    private final NewsWorkshopFragment workshop;
    private Button button;

    public WorkshopButtonAction(NewsWorkshopFragment workshop) {
        this.workshop = workshop;
    }

    public abstract Completable createAction();

    public abstract String getLabel(Context ctx);

    public abstract ColorStateList getBackground(Context ctx);

    public boolean isEnabled() {
        return true;
    }

    public final NewsWorkshopFragment getWorkshop() {
        return workshop;
    }

    public final ScreenActivity getScreen() {
        return workshop.getCurrentActivity();
    }

    /**
     * The title's length limit: the counter maximum of the workshop's title input when it counts,
     * else no limit.
     */
    public final int getTitleMaxLength() {
        TextInputLayout title = workshop.binding != null ? workshop.binding.titleLayout : null;
        return title != null && title.isCounterEnabled() && title.getCounterMaxLength() > 0
                ? title.getCounterMaxLength() : Integer.MAX_VALUE;
    }

    /**
     * Sets the news item's publication status on the server; the saved item comes back as an
     * Article, on the thread the request answers on.
     */
    @SuppressWarnings("unchecked")
    public final Single<Article> changeStatus(int newsId, Article.ArticleStatus status) {
        NewsItem request = new NewsItem(null, null, null, null, status.getMachineName(), null, null);
        return NetworkExtensionsKt.mapErrorsToNetworkException(
                        ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).editNews(newsId, request))
                .map(NewsResultMapper.instance)
                .map(new FunctionWrapper(NewsFactory.instance));
    }

    public final void bindButton(Button btn) {
        Context ctx = btn.getContext();
        button = btn;
        btn.setText(getLabel(ctx));
        ViewCompat.setBackgroundTintList(btn, getBackground(ctx));
        btn.setTextColor(ContextCompat.getColorStateList(ctx, R.color.button_saas_vivid_text));
        btn.setOnClickListener(v -> runAction());
        refreshEnabled();
    }

    /** Re-reads isEnabled into the bound button; does nothing before bindButton. */
    public final void refreshEnabled() {
        if (button != null) {
            button.setEnabled(isEnabled());
        }
    }

    private void runAction() {
        ViewHelper.instance.showActivityProgressBar();
        TrackingKt.track(createAction()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> ViewHelper.instance.hideProgressBar())
                .subscribe(() -> { }, this::onActionError), workshop);
    }

    private void onActionError(Throwable e) {
        timber.log.Timber.e(e);
        AlertManager.INSTANCE.showError(e, null);
        ViewHelper.instance.hideProgressBar();
    }
}

/*
 * Shows or hides the "edit" icon on the presenter's top bar for one article, depending on whether
 * NewsPolicy lets the current user edit or retract it. A click on the icon opens the article's
 * news action through the favorites helper, with the host view as the source. The Trackable
 * members hand all subscription bookkeeping to the host view, so disposables registered here are
 * kept in, and cleared with, the host's own collections.
 */
package biz.i20.alridor.newsdetail.view;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.tracking.Trackable;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.lorronia.database.article.Article;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NewsItemActions implements Trackable {
    private final NewsDetailPartView host;
    private final Article news;

    public NewsItemActions(NewsDetailPartView host, Article news) {
        this.host = host;
        this.news = news;
    }

    /**
     * Call this again whenever permissions or the article change: it adds the icon when the policy
     * allows and removes it by tag otherwise. A null top bar makes it do nothing.
     */
    public final void addEditAction() {
        TopBarComponent topBar = host.findPresenter().getTopBar();
        if (NewsPolicy.INSTANCE.canEditOrRetractNews(news)) {
            if (topBar != null) {
                // Bound reference to onEditClick, used as the icon's click handler.
                final class EditClickReference extends FunctionReferenceImpl implements Function0 {
                    EditClickReference(NewsItemActions receiver) {
                        // Binds onEditClick on this instance as a function that takes no
                        // arguments, so the top bar can call it without a reference to this class.
                        super(0, receiver, NewsItemActions.class, "onEditClick", "onEditClick()V", 0);
                    }

                    @Override
                    public Object invoke() {
                        callOnEditClick();
                        return Unit.INSTANCE;
                    }

                    public final void callOnEditClick() {
                        ((NewsItemActions) receiver).onEditClick();
                    }
                }
                // The "edit" tag must match the one used in removeViewByTag below, or a revoked
                // permission would leave a stale icon in place.
                topBar.addActionIcon(DrawableIds.ic_edit_new_24dp, new EditClickReference(this), "edit");
            }
        } else if (topBar != null) {
            topBar.removeViewByTag("edit");
        }
    }

    private void onEditClick() {
        FavoritesKt.showFavoritesFromComponent(NavigationActions.instance.newsAction(news), host);
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return host.getSubscriptions();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return host.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        // Returns the same disposable it was given, so callers can register it and keep using it
        // in one expression.
        host.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        host.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        host.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        host.disposeTag(subscriptionTag);
    }
}

/*
 * Shows a paged list of news entities, with a toolbar add button for users allowed to write,
 * moderate or manage news. createModelFlow wraps a per-page loader in a LimitOffsetPagedSource.
 * Each page's URL comes from buildNewsUrl, whose path depends on two NewsPolicy flags, and the
 * page is fetched through RemoteApiGenerator. The add button goes through a function reference and
 * the static triggerAddNews to onAddNewsClick, which opens the news workshop action. Each list
 * gets one news divider, and the RecyclerView adapter is cleared on destroy.
 */
package biz.i20.alridor.education;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.flow.PagedEntityCollection;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.entitysource.RemoteApiGenerator;
import biz.i20.alridor.filter.paging.limit.LimitOffset;
import biz.i20.alridor.filter.paging.limit.LimitOffsetPagedSource;
import biz.i20.alridor.menu.actions.ActionItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.modules.components.newsdetail.NewsPolicy;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;
import media.types.OrganizationKey;
import media.types.TypeMatcher;

import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public final class NewsListController extends ListComponent {

    @Override
    protected EntityCollection createModelFlow() {
        // Page loader called with the limit and offset of each requested page; it reaches the
        // enclosing controller through NewsListController.this.
        final class NewsPageSource extends Lambda<Single<List<EntityWrapper>>> implements Function1<LimitOffset, Single<List<EntityWrapper>>> {
            NewsPageSource() {
                super(1);
            }

            @Override
            public final Single<List<EntityWrapper>> invoke(LimitOffset limitOffset) {
                String url = NewsListController.buildNewsUrlFor(NewsListController.this, limitOffset.getLimit(), limitOffset.getOffset());
                // take(1) keeps only the first emission of loadAll, and firstOrError turns it into
                // a Single that fails if the source completes without emitting.
                Single<List<EntityWrapper>> page = (new RemoteApiGenerator(url, null, null, 6, null)).loadAll().take(1L).firstOrError();
                return page;
            }
        }
        // The anonymous paged source reports a "news" OrganizationKey as its status.
        return PagedEntityCollection.Factory.create$default(PagedEntityCollection.Companion, this, null, new LimitOffsetPagedSource(new NewsPageSource()) {
            @Override
            public boolean isLoading() {
                return true;
            }

            @Override
            public TypeMatcher getStatus() {
                return new OrganizationKey("news");
            }
        }, 2, null);
    }

    // Builds the paged news request path for the given limit and offset.
    private final String buildNewsUrl(int limit, int offset) {
        // There are four outcomes for (enabled, canWrite). (true, true) gives "news?limit=" with
        // no status filter. (true, false) and (false, true) both give
        // "news?status=published&limit=". (false, false) falls back to the view component's own
        // URL plus "?limit=".
        boolean newsFeatureEnabled = NewsPolicy.INSTANCE.isNewsFeatureEnabled();
        boolean canWriteNews = NewsPolicy.INSTANCE.canViewEditOrWriteNews();
        StringBuilder sb;
        if (!newsFeatureEnabled || canWriteNews) {
            if (canWriteNews && newsFeatureEnabled) {
                sb = new StringBuilder().append("news?limit=");
            } else if (canWriteNews || newsFeatureEnabled) {
                sb = new StringBuilder().append("news?status=published&limit=");
            } else {
                sb = new StringBuilder()
                        .append(RemoteApiGenerator.Factory.create$default(RemoteApiGenerator.factory, getViewComponentObject(), null, 2, null).getUrl())
                        .append("?limit=");
            }
        } else {
            sb = new StringBuilder().append("news?status=published&limit=");
        }
        // Example: with both flags true, limit 20 and offset 40 give "news?limit=20&offset=40".
        return sb.append(limit).append("&offset=").append(offset).toString();
    }

    public NewsListController(ViewComponentObject obj, biz.i20.alridor.component.Component parent) {
        super(obj, parent);
    }

    /**
     * Static bridge that lets the nested page loader reach the private buildNewsUrl.
     */
    public static final String buildNewsUrlFor(NewsListController controller, int limit, int offset) {
        return controller.buildNewsUrl(limit, offset);
    }

    public static final void triggerAddNews(NewsListController controller) {
        controller.onAddNewsClick();
    }

    @Override
    public List<RecyclerView.ItemDecoration> createItemDecorations(Context ctx, List<EntityWrapper> entities) {
        // The entity list is ignored, so every news list gets exactly one divider from
        // createNewsDivider.
        return CollectionsKt.listOf(ItemDividerFactory.INSTANCE.createNewsDivider(ctx, this));
    }

    private final void onAddNewsClick() {
        executeAction(NavigationActions.instance.newsWorkshopAction());
    }

    @Override
    public List<ActionItem> buildToolbarActions() {
        List list = super.buildToolbarActions();
        ActionItem addAction = null;
        // Passing any one of the four NewsPolicy checks is enough to show the add button.
        Boolean canAddNews = NewsPolicy.INSTANCE.canViewEditOrWriteNews() || NewsPolicy.INSTANCE.canViewEditOrModerateNews() || NewsPolicy.INSTANCE.canModerateNews() || NewsPolicy.INSTANCE.canManageNews();

        boolean canAddNewsValue = canAddNews;
        // A false result is turned into null so that no ActionItem is created below.
        if (!canAddNewsValue) {
            canAddNews = null;
        }

        if (canAddNews != null) {
            canAddNews.booleanValue();

            final class AddNewsClickHandler extends FunctionReferenceImpl implements Function0 {
                AddNewsClickHandler(NewsListController controller) {
                    super(0, controller, NewsListController.class, "onAddNewsClick", "onAddNewsClick()V", 0);
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }

                public final void run() {
                    NewsListController.triggerAddNews((NewsListController) receiver);
                }
            }

            addAction = ActionItem.Companion.create(DrawableIds.ic_add, new AddNewsClickHandler(this));
        }

        // listOfNotNull drops a null addAction, so without permission the inherited actions come
        // back unchanged.
        return CollectionsKt.plus(list, CollectionsKt.listOfNotNull(addAction));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and detaches the adapter, so the RecyclerView no longer
        // references it.
        this.getViewHolder().getRecyclerView().setAdapter(null);
    }
}

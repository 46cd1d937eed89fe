/*
 * Adapts a card model to the list adapter and lets the model supply its own view, view type,
 * binding and change payloads. createView inflates through the model, createViewHolder picks a
 * holder class from the model's concrete type, and bindView hands the holder and any Bundle
 * payload to the model while timing the call. The identifier is copied from the model at
 * construction and kept in this item. createPayload asks the model for a diff against another
 * content item, so a row can be partly rebound.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.content;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.ui.engine.component.translation.live.BroadcastItemComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.catalog.CatalogItem;
import biz.i20.alridor.catalog.CatalogViewHolder;
import biz.i20.alridor.companylist.list.CompanyListItem;
import biz.i20.alridor.event.list.item.EventListItem;
import biz.i20.alridor.list.loyalty.LoyaltyHolder;
import biz.i20.alridor.list.loyalty.LoyaltyListItem;
import biz.i20.alridor.list.menu.MenuListItem;
import biz.i20.alridor.event.list.click.NewsListItem;
import biz.i20.alridor.a0.c.b.x1.j.productlist.ProductComponent;
import biz.i20.alridor.a0.c.b.x1.j.productlist.ProductViewHolder;
import biz.i20.alridor.ui.main.components.list.items.qrscan.QrScannerComponent;
import biz.i20.alridor.ui.main.components.list.items.qrscan.QrScannerViewHolder;
import biz.i20.alridor.ui.app.component.list.listitem.record.RecordItem;
import biz.i20.alridor.ui.app.component.list.listitem.record.RecordViewHolder;
import biz.i20.alridor.ui.main.modules.cards.items.simple.SimpleCardItem;
import biz.i20.alridor.ui.main.modules.cards.items.simple.SimpleCardViewHolder;
import biz.i20.alridor.userlist.UserListHolder;
import biz.i20.alridor.userlist.UserListItem;
import biz.i20.alridor.cardholder.BusinessViewHolder;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.cardholder.EventListItemHolder;
import biz.i20.alridor.cardholder.ExpandableMenuViewHolder;
import biz.i20.alridor.cardholder.MeetingListItemHolder;
import biz.i20.alridor.cardholder.PostViewHolder;
import biz.i20.alridor.mediabox2.MediaBoxListItem;
import biz.i20.alridor.presentation.main.component.list.item.exhibit.ExhibitListItem;
import biz.i20.alridor.presentation.main.component.list.item.exhibit.ExhibitViewHolder;
import biz.i20.alridor.mediabox2.MediaBoxViewHolder;
import biz.i20.alridor.meeting.list.MeetingListItem;
import biz.i20.alridor.push.list.action.CardItem;
import biz.i20.alridor.push.list.action.PushListViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class ContentItem extends ListItem<BaseListItem, CardViewHolder> {

    /**
     * Starts as the model's identifier; setIdentifier replaces it here and leaves the model
     * untouched.
     */
    private long identifier;

    public ContentItem(BaseListItem model) {
        super(model);
        this.identifier = model.getIdentifier();
    }

    @Override
    public void bindView(final CardViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        // Wraps the bind in a Kotlin zero-argument function so measureTime can run and time it;
        // invoke returns Unit because that interface requires a result.
        final class BindTask extends Lambda implements kotlin.jvm.functions.Function0 {
            BindTask() {
                super(0);
            }

            public void bind() {
                // Only a Bundle payload carries partial-update data
                Object firstPayload = CollectionsKt.firstOrNull(payloads);
                // Binding uses the root view's context and passes the item's current selection
                // state through to the model.
                getModel().bindData(holder.getRootView().getContext(),
                        holder,
                        firstPayload instanceof Bundle ? (Bundle) firstPayload : null,
                        isSelected());
            }

            @Override
            public Object invoke() {
                bind();
                return Unit.INSTANCE;
            }
        }
        // The timing label joins the entity's type and version with an underscore; for example,
        // type news and version 2 give Bind news_2.
        app.util.AppUtils.instance.measureTime("Bind " + getModel().getEntity().getType() + "_" + getModel().getEntity().getVersion(), new BindTask());
    }

    @Override
    public CardViewHolder createViewHolder(View v) {
        // The checks run top to bottom and the first match wins, so a model that is an instance of
        // several listed types gets the earlier holder. Anything unmatched, including
        // BroadcastItemComponent, gets a plain CardViewHolder.
        BaseListItem b = getModel();
        // The holder type follows the concrete card model
        return
                b instanceof EventListItem ? new EventListItemHolder(v)
                        : b instanceof MediaBoxListItem ? new MediaBoxViewHolder(v)
                        : b instanceof MeetingListItem ? new MeetingListItemHolder(v)
                        : b instanceof CardItem ? new PushListViewHolder(v)
                        : b instanceof NewsListItem ? new PostViewHolder(v)
                        : b instanceof MenuListItem ? new ExpandableMenuViewHolder(v)
                        : b instanceof CompanyListItem ? new BusinessViewHolder(v)
                        : b instanceof CatalogItem ? new CatalogViewHolder(v)
                        : b instanceof ProductComponent ? new ProductViewHolder(v)
                        : b instanceof SimpleCardItem ? new SimpleCardViewHolder(v)
                        : b instanceof QrScannerComponent ? new QrScannerViewHolder(v)
                        : b instanceof LoyaltyListItem ? new LoyaltyHolder(v)
                        : b instanceof UserListItem ? new UserListHolder(v)
                        : b instanceof BroadcastItemComponent ? new CardViewHolder(v)
                        : b instanceof RecordItem ? new RecordViewHolder(v)
                        : b instanceof ExhibitListItem ? new ExhibitViewHolder(v)
                        : new CardViewHolder(v);
    }

    @Override
    public void unbindView(CardViewHolder holder) {
        super.unbindView(holder);
        getModel().onBind(holder);
    }

    @Override
    public int getType() {
        // The view type comes from the model's own hash, so rows whose models report the same
        // value share recycled holders and views.
        return getModel().computeHashCode();
    }

    @Override
    public int getLayoutRes() {
        // No layout resource is used; createView below builds the view through the model instead.
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return getModel().inflateView(ctx, parent);
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(long i) {
        this.identifier = i;
    }

    @Override
    public Bundle createPayload(ListItem<?, ?> other) {
        // Only another ContentItem can be diffed. Any other item, a null model payload or an empty
        // Bundle yields null, meaning no payload.
        if (other instanceof ContentItem) {
            Bundle comparePayload = getModel()
                    .getChangePayload(((ContentItem) other).getModel());
            if (comparePayload != null && !comparePayload.isEmpty())
                return comparePayload;
        }
        return null;
    }
}

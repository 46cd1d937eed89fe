/*
 * Maps the type string of a view component to the list item class that renders it. Some aliases
 * share a class: "poll" and "quiz", "audio" and "assetAudio", "video" and "assetVideo". A null or
 * unmatched type reaches buildFallbackComponent and becomes a DefaultListItem. Each call builds a
 * new item, and nothing is cached or kept between calls.
 */
package biz.i20.alridor.ui.factory;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.ui.engine.component.translation.live.BroadcastItemComponent;
import biz.i20.alridor.contest.list.ContestListItem;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.listitem.DefaultListItem;
import biz.i20.alridor.listitem.LeaderListItem;
import biz.i20.alridor.listitem.PointsItem;
import biz.i20.alridor.listitem.StaticTextItem;
import biz.i20.alridor.assetmedia.AudioAssetItem;
import biz.i20.alridor.assetmedia.MediaAssetItem;
import biz.i20.alridor.media.AssetMediaItem;
import biz.i20.alridor.catalog.CatalogItem;
import biz.i20.alridor.channel.ChannelItem;
import biz.i20.alridor.companylist.list.CompanyListItem;
import biz.i20.alridor.assetmedia.DocumentAssetItem;
import biz.i20.alridor.event.list.item.EventListItem;
import biz.i20.alridor.presentation.main.component.list.item.exhibit.ExhibitListItem;
import biz.i20.alridor.group.list.GroupListItem;
import biz.i20.alridor.list.loyalty.LoyaltyListItem;
import biz.i20.alridor.event.list.click.NewsListItem;
import biz.i20.alridor.place.list.item.PlaceListItem;
import biz.i20.alridor.a0.c.b.x1.j.poll.PollCard;
import biz.i20.alridor.a0.c.b.x1.j.productlist.ProductComponent;
import biz.i20.alridor.ui.main.components.list.items.qrscan.QrScannerComponent;
import biz.i20.alridor.ui.app.component.list.listitem.record.RecordItem;
import biz.i20.alridor.a0.c.b.x1.j.section.EventSectionItem;
import biz.i20.alridor.userlist.UserListItem;
import biz.i20.alridor.list.menu.MenuListItem;
import biz.i20.alridor.mediabox2.MediaBoxListItem;
import biz.i20.alridor.meeting.list.MeetingListItem;
import biz.i20.alridor.program.h2.ProgramItem;
import biz.i20.alridor.push.list.action.CardItem;
import biz.i20.alridor.sectionheader.SectionHeaderItem;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class TypedComponentFactory
extends ComponentFactory {
    @Override
    public BaseListItem buildComponent(ViewComponentObject viewComponentObject, Component baseComponent) {
        String type = viewComponentObject.getType();
        // Without this check the switch would throw NullPointerException, so a missing type gets
        // the same fallback as an unknown one.
        if (type == null) return this.buildFallbackComponent(viewComponentObject, baseComponent);
        // A String switch compares with equals, so matching is exact and case-sensitive. "LEADER"
        // matches, but "leader" falls to the default case.
        switch (type) {
            case "LEADER": {
                return new LeaderListItem(viewComponentObject, baseComponent);
            }
            case "SECTION_HEADER": {
                return new SectionHeaderItem(viewComponentObject, baseComponent);
            }
            case "exhibit": {
                return new ExhibitListItem(viewComponentObject, baseComponent);
            }
            case "points": {
                return new PointsItem(viewComponentObject, baseComponent);
            }
            case "record": {
                return new RecordItem(viewComponentObject, baseComponent);
            }
            case "static": {
                return new StaticTextItem(viewComponentObject, baseComponent);
            }
            // DefaultComponentFactory turns "product" into a ProductGridItem itself and never
            // forwards it, so this case is reached only when this factory is called directly.
            case "product": {
                return new ProductComponent(viewComponentObject, baseComponent);
            }
            case "program": {
                return new ProgramItem(viewComponentObject, baseComponent);
            }
            case "menu": {
                // mask 12: the last two arguments take their defaults
                return new MenuListItem(viewComponentObject, baseComponent, null, false);
            }
            case "news": {
                return new NewsListItem(viewComponentObject, baseComponent);
            }
            // Polls and quizzes share one card class, so any difference between them must be
            // handled inside PollCard.
            case "poll":
            case "quiz": {
                return new PollCard(viewComponentObject, baseComponent);
            }
            case "push": {
                return new CardItem(viewComponentObject, baseComponent);
            }
            case "user": {
                return new UserListItem(viewComponentObject, baseComponent);
            }
            case "audio":
            case "assetAudio": {
                return new AudioAssetItem(viewComponentObject, baseComponent);
            }
            case "event": {
                return new EventListItem(viewComponentObject, baseComponent);
            }
            case "group": {
                return new GroupListItem(viewComponentObject, baseComponent);
            }
            case "place": {
                return new PlaceListItem(viewComponentObject, baseComponent);
            }
            // Here video types become a DocumentAssetItem. DefaultComponentFactory maps them to
            // VideoItem and never forwards them, so this case applies only to direct callers.
            case "video":
            case "assetVideo": {
                return new DocumentAssetItem(viewComponentObject, baseComponent);
            }
            case "loyalty": {
                return new LoyaltyListItem(viewComponentObject, baseComponent);
            }
            case "broadcast_item": {
                return new BroadcastItemComponent(viewComponentObject, baseComponent);
            }
            case "catalog": {
                return new CatalogItem(viewComponentObject, baseComponent);
            }
            case "MEDIA_BOX": {
                return new MediaBoxListItem(viewComponentObject, baseComponent);
            }
            case "channel": {
                return new ChannelItem(viewComponentObject, baseComponent);
            }
            // "document" maps to AssetMediaItem, not DocumentAssetItem. Class names do not line up
            // with type strings, so check the case label when changing a mapping.
            case "document": {
                return new AssetMediaItem(viewComponentObject, baseComponent);
            }
            case "meeting": {
                return new MeetingListItem(viewComponentObject, baseComponent);
            }
            case "contest": {
                return new ContestListItem(viewComponentObject, baseComponent);
            }
            case "organization": {
                // A null baseComponent is accepted here and passed on unchanged to
                // CompanyListItem.
                if (baseComponent != null) {
                    baseComponent.getParent();
                }
                return new CompanyListItem(viewComponentObject, baseComponent);
            }
            // The same type gives a GalleryListItem in DefaultComponentFactory and a
            // MediaAssetItem here.
            case "assetGallery": {
                return new MediaAssetItem(viewComponentObject, baseComponent);
            }
            case "section": {
                return new EventSectionItem(viewComponentObject, baseComponent);
            }
            case "ENTITY_QR_SCANNED": {
                return new QrScannerComponent(viewComponentObject, baseComponent);
            }
            default: {
                return this.buildFallbackComponent(viewComponentObject, baseComponent);
            }
        }
    }

    /**
     * The single place that chooses the generic item for null and unmatched types. Any type string
     * without a case above ends up as a DefaultListItem.
     */
    protected BaseListItem buildFallbackComponent(ViewComponentObject viewComponentObject, Component baseComponent) {
        return new DefaultListItem(viewComponentObject, baseComponent);
    }
}

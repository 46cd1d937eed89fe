/*
 * Toggles the bookmark state of a content item when its bookmark view is tapped in a FastAdapter
 * list. onBind picks the clickable view from holders that implement ItemViewProvider. onClick
 * flips the stored flag through BookmarkRepository, shows an alert on a new bookmark, then bubbles
 * an entity-updated event up the list component.
 */
package biz.i20.alridor.education;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.bookmark.BookmarkRepository;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.a0.c.b.c1.g.b.c.items.content.ContentItem;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.session.UserTagManager;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import kotlin.collections.CollectionsKt;

public final class BookmarkClickHandler extends ClickEventHook<ContentItem> {
  private final BookmarkRepository bookmarkAction;
  private final ComponentListPresenter listViewFlow;
  private final UserTagManager prefs;

  public BookmarkClickHandler(ComponentListPresenter listViewFlow) {
    super();
    this.listViewFlow = listViewFlow;
    // The repository is built on the presenter's list component, the same component that later
    // receives the update event.
    this.bookmarkAction = new BookmarkRepository(listViewFlow.getListComponent());
    this.prefs = UserTagManager.Companion.getInstance();
  }

  @Override
  public View onBind(RecyclerView.ViewHolder viewHolder) {
    // Holders that are not ItemViewProviders yield null, so FastAdapter binds no click listener
    // for them.
    if (!(viewHolder instanceof ItemViewProvider))
      viewHolder = null;

    ItemViewProvider itemViewProvider = (ItemViewProvider)viewHolder;
    return itemViewProvider != null ? itemViewProvider.getView() : null;
  }

  @Override
  public void onClick(View v, int position, FastAdapter<ContentItem> fastAdapter, ContentItem item) {
    EntityWrapper entity = ((BaseListItem) item.getModel()).getEntity();
    // The new state is the inverse of the current one: a bookmarked entity becomes unbookmarked
    // and an unbookmarked one becomes bookmarked.
    boolean bookmarked = !prefs.isBookmarked(entity);
    bookmarkAction.storeBookmark(entity, bookmarked);
    if (bookmarked) {
      AlertManager.INSTANCE.showBookmarkedMessage();
    }

    // The event is sent for both directions of the toggle, tagged "BOOKMARKED" and carrying the
    // entity's id and class.
    Event event = EventFactory.instance.typedEntityUpdated(entity.getEntityId(), entity.getEntityClass(), CollectionsKt.listOf("BOOKMARKED"));
    listViewFlow.getListComponent().bubbleEvent(event);
  }
}

/*
 * Shows a parent entity's track and term tags in a view holder and opens a list when a tag is
 * tapped. loadTags wraps the parent's type and tags in HashTagData and passes them to setData,
 * which stores them and binds the tags if a holder exists. createViewHolder wires the holder's
 * click callback through onHashTagClicked into openHashTagList. That method reads the stored
 * parent type to choose a navigation action, so clicks depend on setData having run first.
 */
package biz.i20.alridor.hashtag;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HashTagsAdapter extends DisplayItem<HashTagData, HashTagsViewHolder> {

    private final Activity activity;

    public HashTagsAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static bridge used by the function reference built in createViewHolder, so that reference
     * can reach the private openHashTagList.
     */
    public static final void onHashTagClicked(HashTagsAdapter adapter, EntityWrapper entity, String tag) {
        adapter.openHashTagList(entity, tag);
    }

    // Opens the list of items carrying the tag, depending on the parent's type.
    private final void openHashTagList(EntityWrapper entity, String tag) {
        HashTagData data;
        String parentType = null;
        ActionViewModel action = null;
        // If no data has been set yet, parentType stays null, no case matches and the click does
        // nothing.
        if ((data = getData()) != null) {
            parentType = data.getParentType();
        }
        if (parentType != null) {
            // Each case confirms the exact name with equals, so only exhibit, product, event and
            // organization produce an action; any other type leaves action null.
            switch (parentType.hashCode()) {
                case -1316638823:
                    if (parentType.equals("exhibit")) {
                        // The items come from the tapped tag entity, not from the parent, filtered
                        // to the parent's type.
                        List<EntityWrapper> items = entity.getItemsOfType("exhibit");
                        action = NavigationActions.instance.eventsDateAction("list", tag, items);
                        break;
                    }
                    break;
                case -309474065:
                    if (parentType.equals("product")) {
                        List<EntityWrapper> items = entity.getItemsOfType("product");
                        action = NavigationActions.instance.eventsDateAction("list", tag, items);
                        break;
                    }
                    break;
                case 96891546:
                    if (parentType.equals("event")) {
                        List<EntityWrapper> items = entity.getItemsOfType("event");
                        // Events use eventsListAction; exhibit, product and organization all use
                        // eventsDateAction in "list" mode.
                        action = NavigationActions.instance.eventsListAction(tag, items);
                        break;
                    }
                    break;
                case 1178922291:
                    if (parentType.equals("organization")) {
                        List<EntityWrapper> items = entity.getItemsOfType("organization");
                        action = NavigationActions.instance.eventsDateAction("list", tag, items);
                        break;
                    }
                    break;
            }
        }
        // Null means the parent type matched no case, so nothing is shown.
        if (action != null) {
            FavoritesKt.showFavoritesInActivity(action, this.activity);
        }
    }

    @Override
    protected HashTagsViewHolder createViewHolder(final Context ctx, ViewGroup parent) {
        HashTagsViewHolder holder = HashTagsViewHolder.Companion.create(ctx, parent);
        // Adapts the holder's two-argument Kotlin callback to this adapter; the adapter given to
        // super becomes the receiver that onHashTagClick casts back.
        final class OnHashTagClickReference extends FunctionReferenceImpl implements Function2 {
            OnHashTagClickReference(HashTagsAdapter adapter) {
                super(2, adapter, HashTagsAdapter.class, "onHashTagClick",
                        "onHashTagClick(Lbiz/i20/data/database/object/EntityObject;Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object entity, Object tag) {
                // The Kotlin function type must return a value, so Unit.INSTANCE is returned after
                // the call.
                onHashTagClick((EntityWrapper) entity, (String) tag);
                return Unit.INSTANCE;
            }

            public final void onHashTagClick(EntityWrapper entity, String tag) {
                HashTagsAdapter.onHashTagClicked((HashTagsAdapter) receiver, entity, tag);
            }
        }
        holder.setOnTagClick(new OnHashTagClickReference(this));
        return holder;
    }

    @Override
    public boolean isDisplayable(HashTagData data) {
        // Requires non-null data with a non-null tag list; an empty list hides this item.
        return !data.getTags().isEmpty();
    }

    @Override
    public void setData(HashTagData data) {
        // Stores the data first, so a later click's openHashTagList sees the new parent type.
        super.setData(data);
        HashTagsViewHolder holder = getViewHolder();
        // Without a holder yet, the tags are only stored here and nothing is bound.
        if (holder != null) {
            holder.bindTags(data.getTags());
        }
    }

    public final void loadTags(EntityWrapper parentEntity) {
        // Tags are the parent's items of type track or term, in the order the parent returns them.
        List<EntityWrapper> tags = parentEntity.getItemsOfTypes("track", "term");
        setData(new HashTagData(parentEntity.getType(), tags));
    }
}

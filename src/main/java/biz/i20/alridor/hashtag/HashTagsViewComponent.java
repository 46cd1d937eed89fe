/*
 * Shows hashtag links for the component's database entity as TextViews in a flexbox, and opens a
 * matching list when one is tapped. Tags are read once in the constructor, so both the views and
 * shouldShow reflect the entity at that moment. createView pairs each tag with a formatted name,
 * drops pairs whose name is null and adds one bold link-coloured TextView per remaining pair. Taps
 * go through onTagClicked into openTagList, which builds a navigation action and shows it from the
 * owning component.
 */
package biz.i20.alridor.hashtag;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ViewGroupUtilsKt;
import app.ui.text.ViewExtensionsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class HashTagsViewComponent extends AbstractPart {
    private final List<EntityWrapper> tags;

    public HashTagsViewComponent(ViewComponentBase parentComponent) {
        super(parentComponent);
        // Read once here; later changes to the entity's track or term items are not picked up by
        // createView or shouldShow.
        this.tags = getDatabase().getItemsOfTypes("track", "term");
    }

    /**
     * Static bridge so the anonymous click listener in createTagView reaches the private
     * openTagList.
     */
    public static final void onTagClicked(HashTagsViewComponent component, EntityWrapper wrapper, String tagName) {
        component.openTagList(wrapper, tagName);
    }

    private final View createTagView(Context ctx, final EntityWrapper wrapper, final String tagName) {
        TextView tagView = new TextView(ctx);
        // 4 dp converted to pixels and used on all four sides.
        int padding = ViewExtensionsKt.dpToPx(4);
        tagView.setPadding(padding, padding, padding, padding);
        tagView.setTypeface(Typeface.DEFAULT_BOLD);
        tagView.setTextSize(14.0f);
        tagView.setText(tagName);
        tagView.setTextColor(ContextCompat.getColorStateList(ctx, ColorIds.general_text_color_link_selector));
        // The listener captures this tag's entity and name, so each view reports its own tag.
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HashTagsViewComponent.onTagClicked(HashTagsViewComponent.this, wrapper, tagName);
            }
        });
        return tagView;
    }

    // Opens the list of items carrying the tag, depending on the entity's type.
    private final void openTagList(EntityWrapper entity, String tag) {
        // Unlike the adapter, the type comes from the component's database entity at click time;
        // it must be non-null, or hashCode throws NullPointerException.
        String parentType = getDatabase().getType();
        ActionViewModel action = null;
        // Hash cases are confirmed with equals, so only the four listed type names yield an action
        // and any other type leaves action null.
        switch (parentType.hashCode()) {
            case -1316638823:
                if (parentType.equals("exhibit")) {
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
                    // Events use eventsListAction; the other three types use eventsDateAction in
                    // "list" mode, with items taken from the tapped tag filtered to the entity's
                    // type.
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
        if (action != null) {
            FavoritesKt.showFavoritesFromComponent(action, getComponent());
        }
    }

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent here; it is stored with setRoot before getRoot is
        // used to find the flexbox.
        View inflate = inflater.inflate(LayoutIds.flexbox_hashtags, parent, false);
        setRoot(inflate);
        FlexboxLayout flexBox = (FlexboxLayout) getRoot().findViewById(ViewIds.box);
        // The sequence is lazy, and toList below runs the formatting and filtering in one pass.
        // For example, tags [A, B] where B's formatted name is null become the single pair (A,
        // name of A).
        Sequence tagSequence = CollectionsKt.asSequence(this.tags);
        Sequence pairs = SequencesKt.map(tagSequence, ViewPairMapper.INSTANCE);
        List tagPairs = SequencesKt.toList(SequencesKt.mapNotNull(pairs, ViewPairFilter.INSTANCE));
        // Sized from the pair count, so only tags that survive filtering get a view.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tagPairs, 10));
        for (Object obj : tagPairs) {
            Pair pair = (Pair) obj;
            arrayList.add(createTagView(ctx, (EntityWrapper) pair.getFirst(), (String) pair.getSecond()));
        }
        // Views are added in the order the tags were read.
        ViewGroupUtilsKt.addViews(flexBox, arrayList);
        return getRoot();
    }

    @Override
    public boolean shouldShow() {
        // Counts the raw tags, so if every name formats to null the part still shows with an empty
        // flexbox.
        return !this.tags.isEmpty();
    }
}

/*
 * Renders a list of tag entities as clickable bold TextViews inside a flexbox and forwards taps to
 * a replaceable callback. The Companion factory inflates the layout and finds the flexbox. The
 * callback starts as a no-op until setOnTagClick replaces it. bindTags clears and rebuilds the
 * flexbox on each call and hides the root when the list is empty.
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
import biz.i20.alridor.ui.viewholder.BaseViewHolder;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.ViewGroupUtilsKt;
import app.ui.text.ViewExtensionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class HashTagsViewHolder extends BaseViewHolder {
    /**
     * Static factory reached as Companion; create is the way to build a holder from a context and
     * parent.
     */
    public static final HashTagsViewHolderFactory Companion = new HashTagsViewHolderFactory(null);

    private final FlexboxLayout flexbox;
    /**
     * Receives the tapped tag entity and its formatted name; it is read at click time, not at bind
     * time.
     */
    private Function2<? super EntityWrapper, ? super String, Unit> onTagClick;

    public HashTagsViewHolder(View root, FlexboxLayout flexbox) {
        super(root);
        this.flexbox = flexbox;
        // The no-op default means a tap before setOnTagClick is ignored rather than failing on a
        // null handler.
        this.onTagClick = NoOpClickListener.INSTANCE;
    }

    private final View createTagView(Context ctx, final EntityWrapper wrapper, final String tagName) {
        TextView tagView = new TextView(ctx);
        int padding = ViewExtensionsKt.dpToPx(4);
        tagView.setPadding(padding, padding, padding, padding);
        tagView.setTypeface(Typeface.DEFAULT_BOLD);
        tagView.setTextSize(14.0f);
        tagView.setText(tagName);
        tagView.setTextColor(ContextCompat.getColorStateList(ctx, ColorIds.general_text_color_link_selector));
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Fetches the callback on each tap, so a handler set after bindTags still takes
                // effect.
                HashTagsViewHolder.this.getOnTagClick().invoke(wrapper, tagName);
            }
        });
        return tagView;
    }

    public final Function2<EntityWrapper, String, Unit> getOnTagClick() {
        // Narrows the stored wildcard-typed function to concrete parameter types with an unchecked
        // cast.
        return (Function2<EntityWrapper, String, Unit>) this.onTagClick;
    }

    public final void bindTags(List<EntityWrapper> tags) {
        // Clears the previous tags so repeated binds replace the views instead of appending to
        // them.
        this.flexbox.removeAllViews();
        Sequence tagSequence = CollectionsKt.asSequence(tags);
        Sequence pairs = SequencesKt.map(tagSequence, HolderPairMapper.INSTANCE);
        // Each tag is paired with its formatted name, and pairs whose name is null are dropped,
        // e.g. [A, B] with a null name for B keeps only A.
        List tagPairs = SequencesKt.toList(SequencesKt.mapNotNull(pairs, HolderPairFilter.INSTANCE));
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tagPairs, 10));
        for (Object obj : tagPairs) {
            Pair pair = (Pair) obj;
            // Views are created with the root's context, so the holder needs no context from its
            // caller.
            Context context = getRoot().getContext();
            arrayList.add(createTagView(context, (EntityWrapper) pair.getFirst(), (String) pair.getSecond()));
        }
        ViewGroupUtilsKt.addViews(this.flexbox, arrayList);
        // Uses the raw list, so a list whose names are all null leaves the root visible with an
        // empty flexbox.
        ViewExtensionsKt.setVisibleOrGone(getRoot(), !tags.isEmpty());
    }

    public final void setOnTagClick(Function2<? super EntityWrapper, ? super String, Unit> onTagClick) {
        this.onTagClick = onTagClick;
    }

    public static final class HashTagsViewHolderFactory {
        private HashTagsViewHolderFactory() {
        }

        /**
         * The marker is ignored; this only forwards to the private constructor so Companion can be
         * built.
         */
        public HashTagsViewHolderFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final HashTagsViewHolder create(Context ctx, ViewGroup parent) {
            // Not attached to parent here; the flexbox is looked up inside the new root and handed
            // to the holder.
            View root = LayoutInflater.from(ctx).inflate(LayoutIds.flexbox_hashtags, parent, false);
            FlexboxLayout flexBox = (FlexboxLayout) root.findViewById(ViewIds.box);
            return new HashTagsViewHolder(root, flexBox);
        }
    }
}

/*
 * Mapping step for HashTagsViewComponent.createView that pairs each tag entity with the display
 * name HashtagFormatter gives it.
 */
package biz.i20.alridor.hashtag;

import biz.i20.alridor.event.detail.HashtagFormatter;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewPairMapper extends Lambda<Pair<? extends EntityWrapper, ? extends String>>
        implements Function1<EntityWrapper, Pair<? extends EntityWrapper, ? extends String>> {
    public static final ViewPairMapper INSTANCE = new ViewPairMapper();

    ViewPairMapper() {
        super(1);
    }

    @Override
    public final Pair<EntityWrapper, String> invoke(EntityWrapper it) {
        // The entity is kept next to the name, so the click listener can report which tag was
        // tapped; a null name is removed by ViewPairFilter.
        return TuplesKt.to(it, HashtagFormatter.INSTANCE.formatTag(it));
    }
}

/*
 * Configures a picker's list view component for one entity type. It adds a content filter on
 * entityType, sets the default field sort as the layout, and stores the IS_SINGLE_PICK flag that
 * PickerListComponent reads to choose its selection helper.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.sort.SortPresets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EntityPickerInit extends Lambda implements Function1 {

    final String entityType;

    final boolean isSingle;

    EntityPickerInit(String entityType, boolean isSingle) {
        super(1);
        this.entityType = entityType;
        this.isSingle = isSingle;
    }

    public final void configure(ViewComponentObject it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ContentFilter filter = new ContentFilter(null, 1, null);
        // The filter keeps only entities whose entityType value equals the one given to the
        // constructor.
        filter.putValue("entityType", entityType);
        it.addFilter(filter);
        it.setLayout(SortPresets.fieldSort$default(SortPresets.INSTANCE, null, 1, null));
        it.put("IS_SINGLE_PICK", isSingle);
    }

    @Override
    public Object invoke(Object obj) {
        configure((ViewComponentObject) obj);
        return Unit.INSTANCE;
    }

}

/*
 * Supplies a list-decoration factory that ignores the context and entities it receives and always
 * returns an empty list. The single shared INSTANCE is handed to the footer's list presenter, so
 * footer tabs get no item decorations.
 */
package biz.i20.alridor.list.footer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EmptyDecorationsFactory extends Lambda<List<RecyclerView.ItemDecoration>> implements Function2<Context, List<EntityWrapper>, List<RecyclerView.ItemDecoration>> {
    public static final EmptyDecorationsFactory INSTANCE = new EmptyDecorationsFactory();

    EmptyDecorationsFactory() {
        // The arity of 2 matches the two arguments that invoke takes.
        super(2);
    }

    @NonNull
    public final List<RecyclerView.ItemDecoration> createDecorations(@NonNull final Context context,
                                                          @NonNull final List<EntityWrapper> entities) {
        return CollectionsKt.emptyList();
    }

    @Override
    public List<RecyclerView.ItemDecoration> invoke(final Context context, final List<EntityWrapper> entities) {
        return createDecorations(context, entities);
    }
}

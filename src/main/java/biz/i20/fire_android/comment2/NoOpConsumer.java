/*
 * Success callback for a created label that ignores the returned ActComment; one shared instance.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.model.ActComment;

final class NoOpConsumer<T> implements io.reactivex.functions.Consumer<ActComment>
{
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();
    
    @Override
    public final void accept(final ActComment actComment) {
    }
}

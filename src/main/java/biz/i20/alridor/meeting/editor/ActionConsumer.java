/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer by passing each emitted value to it
 * and discarding its result.
 */
package biz.i20.alridor.meeting.editor;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class ActionConsumer implements Consumer
{
    private final Function1 action;

    ActionConsumer(Function1 action)
    {
        this.action = action;
    }

    @Override
    public final void accept(Object value) {
        action.invoke(value);
    }
}

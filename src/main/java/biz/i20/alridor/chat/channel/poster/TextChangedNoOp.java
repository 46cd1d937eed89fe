/*
 * One-argument function that ignores the text it receives and returns Unit; the image poster
 * holder uses it as the text-change callback until one is set.
 */
package biz.i20.alridor.chat.channel.poster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextChangedNoOp extends Lambda<Unit> implements Function1<CharSequence, Unit> {

    /**
     * It holds no state, so one shared instance serves.
     */
    public final static TextChangedNoOp INSTANCE = new TextChangedNoOp();

    TextChangedNoOp() {
        super(1);
    }

    @Override
    public final Unit invoke(CharSequence text) {
        doNothing(text);
        return Unit.INSTANCE;
    }

    public final void doNothing(CharSequence text) {
    }
}

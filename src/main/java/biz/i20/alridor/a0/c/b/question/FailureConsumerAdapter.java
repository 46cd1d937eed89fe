/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer for errors. AskQuestionComponent
 * wraps its failure function in it so each error reaches onQuestionFailed.
 */
package biz.i20.alridor.a0.c.b.question;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FailureConsumerAdapter implements Consumer {
    private final Function1 function;

    FailureConsumerAdapter(Function1 function) { this.function = function; }

    @Override
    public final void accept(Object error) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(error), "invoke(...)");
    }
}

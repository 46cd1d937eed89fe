/*
 * Adapts a Kotlin function to an RxJava Function; CreateAction uses it to turn each imported
 * EntityWrapper into an Event.
 */
package biz.i20.alridor.eventworkshop.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class SavedMapper implements Function {
    private final Function1 function;

    SavedMapper(Function1 function2) {
        this.function = function2;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}

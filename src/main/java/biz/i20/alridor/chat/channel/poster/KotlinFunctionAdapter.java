package biz.i20.alridor.chat.channel.poster;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where a g_2 mapper is expected.
final class KotlinFunctionAdapter implements Function {

    private final Function1 mapper;

    KotlinFunctionAdapter(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object value) {
        // The value and result pass through unchecked; a mapper that throws fails the surrounding
        // stream with that error.
        return mapper.invoke(value);
    }
}

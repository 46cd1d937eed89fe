package biz.i20.alridor.chat.channel.poster;

import g.d.h0.g_2;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function be used where a g_2 mapper is expected.
final class KotlinFunctionAdapter implements g_2 {

    private final Function1 mapper;

    KotlinFunctionAdapter(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object f(Object value) {
        // The value and result pass through unchecked; a mapper that throws fails the surrounding
        // stream with that error.
        return mapper.invoke(value);
    }
}

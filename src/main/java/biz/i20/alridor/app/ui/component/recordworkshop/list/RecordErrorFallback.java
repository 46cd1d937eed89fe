package biz.i20.alridor.app.ui.component.recordworkshop.list;

import biz.i20.data.database.wrapper.EntityWrapper;

import g.d.h0.g_2;

import java.util.List;

import kotlin.c0.o_2;

/**
 * Error handler that turns any Throwable into an empty list, dropping the error.
 */
final class RecordErrorFallback<T, R> implements g_2<Throwable, List<? extends EntityWrapper>> {

    public static final RecordErrorFallback INSTANCE = new RecordErrorFallback<>();

    @Override
    public final List<EntityWrapper> f(Throwable it) {
        return o_2.f();
    }
}

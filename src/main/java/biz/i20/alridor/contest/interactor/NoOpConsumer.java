package biz.i20.alridor.contest.interactor;

import biz.i20.data.database.object.wrap.Contest;

import g.d.h0.f_2;

/**
 * Does nothing on success. Results are already merged into the list earlier, in the pipeline.
 */
final class NoOpConsumer<T> implements f_2<Contest> {

    public static final NoOpConsumer instance = new NoOpConsumer();

    @Override
    public final void h(Contest contest) {

    }
}

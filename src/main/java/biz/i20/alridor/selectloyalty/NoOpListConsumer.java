package biz.i20.alridor.selectloyalty;

import biz.i20.data.database.catalog.Contributor;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Stateless subscriber for the success path; the work is done earlier in the chain by setLoaded.
 */
final class NoOpListConsumer implements Consumer<List<Contributor>> {
    public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

    private NoOpListConsumer() {
    }

    public final void ignore(List<Contributor> it) {
    }

    @Override
    public void accept(List<Contributor> t) {
        ignore(t);
    }
}

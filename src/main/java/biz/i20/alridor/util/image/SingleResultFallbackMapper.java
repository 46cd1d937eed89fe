package biz.i20.alridor.util.image;

import f.l.a.a.b.b;
import f.l.a.a.b.f_2;

import io.reactivex.Maybe;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Performs the same mapping as SingleResultMapper, through mapSingleResult, for gallery picks.
 */
final class SingleResultFallbackMapper extends FunctionReferenceImpl implements Function1<f_2<?, b>, Maybe<File>> {
    SingleResultFallbackMapper(PickResultMapper pickResultMapper) {
        super(1, pickResultMapper, PickResultMapper.class, "mapSingleResult", "mapSingleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
    }

    @Override
    public final Maybe<File> l(f_2<?, b> response) {
        return ((PickResultMapper) this.receiver).mapSingleResult(response);
    }
}

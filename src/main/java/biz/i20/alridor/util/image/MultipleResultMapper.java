package biz.i20.alridor.util.image;

import f.l.a.a.b.b;
import f.l.a.a.b.f_2;

import io.reactivex.Maybe;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Forwards a multi-image picker response to PickResultMapper.mapMultipleResult. The untyped l
 * bridges to the typed overload.
 */
final class MultipleResultMapper extends FunctionReferenceImpl implements Function1 {
    MultipleResultMapper(PickResultMapper pickResultMapper) {
        super(1, pickResultMapper, PickResultMapper.class, "mapMultipleResult", "mapMultipleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
    }

    @Override
    public Object l(Object p1) {
        return l((f_2) p1);
    }

    public final Maybe<List<File>> l(f_2<?, List<b>> response) {
        return ((PickResultMapper) this.receiver).mapMultipleResult(response);
    }
}

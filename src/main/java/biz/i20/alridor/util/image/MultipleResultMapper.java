package biz.i20.alridor.util.image;

import f.l.a.a.b.b;
import f.l.a.a.b.f_2;

import g.d.m_2;

import java.io.File;
import java.util.List;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Forwards a multi-image picker response to PickResultMapper.mapMultipleResult. The untyped l
 * bridges to the typed overload.
 */
final class MultipleResultMapper extends k_2 implements l_2 {
    MultipleResultMapper(PickResultMapper pickResultMapper) {
        super(1, pickResultMapper, PickResultMapper.class, "mapMultipleResult", "mapMultipleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
    }

    @Override
    public Object l(Object p1) {
        return l((f_2) p1);
    }

    public final m_2<List<File>> l(f_2<?, List<b>> response) {
        return ((PickResultMapper) this.g).mapMultipleResult(response);
    }
}

package biz.i20.alridor.util.image;

import f.l.a.a.b.b;
import f.l.a.a.b.f_2;

import g.d.m_2;

import java.io.File;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Performs the same mapping as SingleResultMapper, through mapSingleResult, for gallery picks.
 */
final class SingleResultFallbackMapper extends k_2 implements l_2<f_2<?, b>, m_2<File>> {
    SingleResultFallbackMapper(PickResultMapper pickResultMapper) {
        super(1, pickResultMapper, PickResultMapper.class, "mapSingleResult", "mapSingleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
    }

    @Override
    public final m_2<File> l(f_2<?, b> response) {
        return ((PickResultMapper) this.g).mapSingleResult(response);
    }
}

/*
 * Typed function reference bound to a PickResultMapper. Its invoke forwards a single-file picker
 * response to mapSingleResult and returns the resulting Maybe of the file; pickFromGallery uses
 * it.
 */
package biz.i20.alridor.util.image;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.Maybe;

import java.io.File;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class SingleResultFallbackMapper extends TypedFunctionReference<Maybe<File>> implements Function1<Response<?, FileData>, Maybe<File>> {
    SingleResultFallbackMapper(PickResultMapper pickResultMapper) {
        super(1, pickResultMapper, PickResultMapper.class, "mapSingleResult", "mapSingleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
    }

    @Override
    public final Maybe<File> invoke(Response<?, FileData> response) {
        return ((PickResultMapper) this.receiver).mapSingleResult(response);
    }
}

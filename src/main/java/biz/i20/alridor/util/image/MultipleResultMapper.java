package biz.i20.alridor.util.image;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.Maybe;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Forwards a multi-image picker response to PickResultMapper.mapMultipleResult. The untyped invoke
 * bridges to the typed overload.
 */
final class MultipleResultMapper extends FunctionReferenceImpl implements Function1 {
    /**
     * Binds the reference to the given PickResultMapper, which is kept as its receiver.
     */
    MultipleResultMapper(PickResultMapper pickResultMapper) {
        super(1, pickResultMapper, PickResultMapper.class, "mapMultipleResult", "mapMultipleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
    }

    /**
     * Rx calls this untyped entry through FunctionFunc. An argument that is not a Response fails
     * the cast with ClassCastException.
     */
    @Override
    public Object invoke(Object response) {
        return invoke((Response) response);
    }

    /**
     * Calls mapFileList on the receiver, which gives a Maybe of the picked files for pickMultiple.
     */
    public final Maybe<List<File>> invoke(Response<?, List<FileData>> response) {
        return ((PickResultMapper) this.receiver).mapFileList(response);
    }
}

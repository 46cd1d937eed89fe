/*
 * Turns RxPaparazzo picker responses into RxJava Maybe streams of files. mapResult is the shared
 * core: it uses the response's result code to choose whether to emit a mapped value, complete
 * empty or fail. mapFileList and mapSingleResult only supply the function that pulls File objects
 * out of the response data. The mapper holds no state, so one shared instance serves all callers.
 */
package biz.i20.alridor.util.image;

import android.app.Activity;

import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.Maybe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PickResultMapper {
    public static final PickResultMapper INSTANCE = new PickResultMapper();

    private PickResultMapper() {}

    /**
     * Used for result code 3. It extends Throwable rather than Exception, so a subscriber's catch
     * of Exception will not match it.
     */
    public static final class PermissionDeniedNeverAskException extends Throwable {}

    /**
     * The mapper runs only for RESULT_OK (-1), and its result must be non-null because Maybe.just
     * rejects null. Any code other than -1, 0, 2 and 3 fails the Maybe with UnknownError, so code
     * 5, for example, ends as an error.
     */
    private <T, R> Maybe<R> mapResult(Response<?, T> result, Function1<? super Response<?, T>, ? extends R> mapper) {
        switch (result.resultCode()) {
            case Activity.RESULT_OK:
                return Maybe.just(mapper.invoke(result));
            case Activity.RESULT_CANCELED:
                return Maybe.empty();
            // permission denied
            case 2:
                return Maybe.error(new com.miguelbcr.ui.rx_paparazzo2.entities.PermissionDeniedException(result.resultCode()));
            // permission denied and the user chose not to be asked again
            case 3:
                return Maybe.error(new PermissionDeniedNeverAskException());
            default:
                return Maybe.error(new UnknownError());
        }
    }

    public Maybe<List<File>> mapFileList(Response<?, List<com.miguelbcr.ui.rx_paparazzo2.entities.FileData>> result) {
        return mapResult(result, v -> {
            List<com.miguelbcr.ui.rx_paparazzo2.entities.FileData> data = v.data();
            // The list is presized to the data's own size, since a List is a collection. It gets
            // one File per FileData, in the same order.
            List<File> files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
            for (com.miguelbcr.ui.rx_paparazzo2.entities.FileData item : data) {
                files.add(item.getFile());
            }
            return files;
        });
    }

    public Maybe<File> mapSingleResult(Response<?, com.miguelbcr.ui.rx_paparazzo2.entities.FileData> result) {
        return mapResult(result, v -> v.data().getFile());
    }
}

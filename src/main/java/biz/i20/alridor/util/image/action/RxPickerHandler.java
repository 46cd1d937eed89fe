/*
 * Implements camera and gallery picks through RxPaparazzo with cropping, producing an
 * ImageFilesResult that holds one file. Each pick starts a single-selection request on the base
 * activity with square crop options and takes the first response as a Single. It then maps the
 * response code through PickResultMapper.mapSingleResult into a Maybe of the file and wraps that
 * file in a one-element list. Camera and gallery differ only in the source they select.
 */
package biz.i20.alridor.util.image.action;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.util.image.ImageFilesResult;
import biz.i20.alridor.util.image.PickResultMapper;

import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import io.reactivex.functions.Function;

import io.reactivex.Maybe;

import java.io.File;

import kotlin.collections.CollectionsKt;
import app.util.TypedFunctionReference;

public final class RxPickerHandler extends PickerHandler {

    /**
     * A fresh Options object is built per call, with a 1:1 aspect ratio and free-style cropping
     * enabled.
     */
    private final com.miguelbcr.ui.rx_paparazzo2.entities.Options createOptions() {
        com.miguelbcr.ui.rx_paparazzo2.entities.Options options = new com.miguelbcr.ui.rx_paparazzo2.entities.Options();
        options.setAspectRatio(1F,1F);
        options.setFreeStyleCropEnabled(true);
        return options;
    }

    @Override
    public Maybe<ImageFilesResult> camera() {
        // take(1) keeps only the first response, and singleOrError turns it into a Single that
        // errors if the stream ends without one. After the mapping step, a cancelled pick
        // completes empty and a permission denial surfaces as an error.
        return ((com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.SingleSelectionBuilder) RxPaparazzo.single(getActivity())
                .crop(this.createOptions()))
                .usingCamera()
                .take(1L)
                .singleOrError()

                .flatMapMaybe(new KotlinFunctionAdapter(new CameraResultFunction(PickResultMapper.INSTANCE)))
                .map(CameraFileToResult.INSTANCE);
    }

    @Override
    public Maybe<ImageFilesResult> gallery() {
        // Same chain as camera, with the gallery as the source.
        return ((com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.SingleSelectionBuilder) RxPaparazzo.single(this.getActivity())
                .crop(this.createOptions()))
                .usingGallery()
                .take(1L)
                .singleOrError()

                .flatMapMaybe(new KotlinFunctionAdapter(new GalleryResultFunction(PickResultMapper.INSTANCE)))
                .map(GalleryFileToResult.INSTANCE);
    }

    public RxPickerHandler(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Binds PickResultMapper.mapSingleResult as a Kotlin Function1. invoke calls that method on
     * the receiver passed to the constructor.
     */
    static final class CameraResultFunction extends TypedFunctionReference<Maybe<File>> implements kotlin.jvm.functions.Function1<Response<?, com.miguelbcr.ui.rx_paparazzo2.entities.FileData>, Maybe<File>> {
        @Override
        public final Maybe<File> invoke(Response<?, com.miguelbcr.ui.rx_paparazzo2.entities.FileData> response) {
            return ((PickResultMapper) receiver).mapSingleResult(response);
        }

        CameraResultFunction(PickResultMapper receiver) {
            super(1, receiver, PickResultMapper.class, "mapSingleResult",
                    "mapSingleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
        }
    }

    /**
     * Wraps the single picked file in a one-element list, giving the result the same list shape as
     * a multi-file pick.
     */
    static final class CameraFileToResult<T, R> implements Function<File, ImageFilesResult> {
        @Override
        public final ImageFilesResult apply(File it) {
            return new ImageFilesResult(CollectionsKt.listOf(it));
        }

        /**
         * Stateless, so one instance serves every call.
         */
        public static final RxPickerHandler.CameraFileToResult INSTANCE = new RxPickerHandler.CameraFileToResult();
    }

    /**
     * Same behavior as CameraResultFunction, used by the gallery chain.
     */
    static final class GalleryResultFunction extends TypedFunctionReference<Maybe<File>> implements kotlin.jvm.functions.Function1<Response<?, com.miguelbcr.ui.rx_paparazzo2.entities.FileData>, Maybe<File>> {
        @Override
        public final Maybe<File> invoke(Response<?, com.miguelbcr.ui.rx_paparazzo2.entities.FileData> response) {
            return ((PickResultMapper) receiver).mapSingleResult(response);
        }

        GalleryResultFunction(PickResultMapper receiver) {
            super(1, receiver, PickResultMapper.class, "mapSingleResult",
                    "mapSingleResult(Lcom/miguelbcr/ui/rx_paparazzo2/entities/Response;)Lio/reactivex/Maybe;", 0);
        }
    }

    /**
     * Identical in behavior to CameraFileToResult.
     */
    static final class GalleryFileToResult<T, R> implements Function<File, ImageFilesResult> {
        @Override
        public final ImageFilesResult apply(File it) {
            return new ImageFilesResult(CollectionsKt.listOf(it));
        }

        public static final RxPickerHandler.GalleryFileToResult INSTANCE = new RxPickerHandler.GalleryFileToResult();
    }
}

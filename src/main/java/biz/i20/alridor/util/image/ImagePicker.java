/*
 * Wraps the RxPaparazzo picker in Maybe results for the given activity: a camera capture with
 * cropping, several files, one gallery image, or a choice made from a bottom menu. Each direct
 * path takes the first picker response and maps it through PickResultMapper to a Maybe of files.
 * It then turns that into an ImageFilesResult. The dialog path chains the menu choice, the
 * permission request and the action handler, and it sends any error to ImagePickErrorHandler.
 */
package biz.i20.alridor.util.image;

import androidx.appcompat.app.AppCompatActivity;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.util.image.action.ActionHandler;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public final class ImagePicker {
    private final AppCompatActivity activity;

    public ImagePicker(AppCompatActivity activity) {
        this.activity = activity;
    }

    public Maybe<ImageFilesResult> takePhoto() {
        // take(1) followed by singleOrError reduces the picker stream to its first response, and
        // an empty stream errors with NoSuchElementException. An empty Maybe from mapSingleResult
        // completes with no result.
        return com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.single(this.activity).crop(new com.miguelbcr.ui.rx_paparazzo2.entities.Options())
                .usingCamera()
                .take(1L)
                .singleOrError()
                .flatMapMaybe(new FunctionFunc(new SingleResultMapper(PickResultMapper.INSTANCE)))
                .map(ImageFilesMapper.INSTANCE);
    }

    public Maybe<ImageFilesResult> pickMultiple() {
        // No crop options are set here, and the list response goes through mapFileList before it
        // is wrapped.
        Maybe maybe = com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.multiple(this.activity).usingFiles()
                .take(1L)
                .singleOrError()
                .flatMapMaybe(new FunctionFunc(new MultipleResultMapper(PickResultMapper.INSTANCE)))
                .map(new FunctionFunc(ImageFilesWrapper.INSTANCE));

        return maybe;
    }

    public Maybe<ImageFilesResult> pickFromGallery() {
        // Follows the same steps as takePhoto, but reads from the gallery and does no cropping.
        return com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo.single(this.activity)
                .usingGallery()
                .take(1L)
                .singleOrError()
                .flatMapMaybe(new FunctionFunc(new SingleResultFallbackMapper(PickResultMapper.INSTANCE)))
                .map(SingleFilesMapper.INSTANCE);
    }

    /** Shows the pick dialog, asks for the needed permission and resolves the chosen action. */
    public Maybe<? extends PickResult> pickWithDialog(final BottomMenuDialog dialog, ActionHandler imagePickResolver) {
        Maybe pickResult = Single.create(new SingleOnSubscribe<PickAction>() {
            @Override
            public final void subscribe(SingleEmitter<PickAction> source) {
                // The listener and the cancellable are set before the dialog is shown, and
                // disposing the subscription dismisses the dialog.
                dialog.setOnItemSelected(new PickActionSubscriber(source));
                source.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), null);
            }
        })
                .flatMap(new Function<PickAction, SingleSource<? extends ActionGrant>>() {
                    @Override
                    public final SingleSource<? extends ActionGrant> apply(PickAction action) {
                        // The Boolean permission outcome is paired with the chosen action so that
                        // ActionGrantResolver can check it.
                        return PermissionHelper.instance.requestPermission(activity, action).map(new ActionGrantMapper<>(action));
                    }
                })
                .flatMapMaybe(new ActionGrantResolver<>(imagePickResolver));

        ErrorHandlerReference errorHandler = new ErrorHandlerReference(ImagePickErrorHandler.INSTANCE);
        // doOnError only observes the error: the handler shows the message, and the error still
        // reaches the subscriber.
        return pickResult.doOnError(new ResultConsumer(errorHandler));
    }
}

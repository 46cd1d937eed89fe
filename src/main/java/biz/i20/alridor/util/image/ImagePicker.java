package biz.i20.alridor.util.image;

import androidx.appcompat.app.c_2;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.util.image.action.ActionHandler;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * Builds Rx Maybes for picking images through the activity. Each source takes only its first
 * emission and completes empty if there is none.
 */
public final class ImagePicker {
    private final c_2 activity;

    public ImagePicker(c_2 activity) {
        this.activity = activity;
    }

    public Maybe<ImageFilesResult> takePhoto() {
        Maybe result = f.l.a.a.a.e(this.activity).a(new f.l.a.a.b.d_2())
                .d()
                .Z0(1L)
                .K0()
                .p(new FunctionFunc(new SingleResultMapper(PickResultMapper.INSTANCE)))
                .n(ImageFilesMapper.INSTANCE);
        return result;
    }

    public Maybe<ImageFilesResult> pickMultiple() {
        Maybe maybe = f.l.a.a.a.c(this.activity).e()
                .Z0(1L)
                .K0()
                .p(new FunctionFunc(new MultipleResultMapper(PickResultMapper.INSTANCE)))
                .n(new FunctionFunc(ImageFilesWrapper.INSTANCE));

        return maybe;
    }

    public Maybe<ImageFilesResult> pickFromGallery() {
        Maybe result = f.l.a.a.a.e(this.activity)
                .f()
                .Z0(1L)
                .K0()
                .p(new FunctionFunc(new SingleResultFallbackMapper(PickResultMapper.INSTANCE)))
                .n(SingleFilesMapper.INSTANCE);
        return result;
    }

    /** Shows the pick dialog, asks for the needed permission and resolves the chosen action. */
    public Maybe<? extends PickResult> pickWithDialog(final BottomMenuDialog dialog, ActionHandler imagePickResolver) {
        // Each subscription shows the dialog. Disposing the subscription dismisses it, so the
        // dialog does not outlive an abandoned pick.
        Maybe pickResult = Single.create(new SingleOnSubscribe<PickAction>() {
            @Override
            public final void a(SingleEmitter<PickAction> source) {
                dialog.setOnItemSelected(new PickActionSubscriber(source));
                source.c(new Cancellable() {
                    @Override
                    public final void cancel() {
                        dialog.N2();
                    }
                });
                dialog.Y2(activity.u(), null);
            }
        })
                .flatMap(new Function<PickAction, SingleSource<? extends ActionGrant>>() {
                    @Override
                    public final SingleSource<? extends ActionGrant> f(PickAction action) {
                        // Waits for the permission request before handing on the action together
                        // with the grant result.
                        return PermissionHelper.instance.requestPermission(activity, action).v(new ActionGrantMapper<>(action));
                    }
                })
                .flatMapMaybe(new ActionGrantResolver<>(imagePickResolver));

        ErrorHandlerReference errorHandler = new ErrorHandlerReference(ImagePickErrorHandler.INSTANCE);
        // Errors are reported as a side effect and still propagate downstream.
        Maybe result = pickResult.doOnError(new ResultConsumer(errorHandler));
        return result;
    }
}

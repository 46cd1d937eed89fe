package biz.i20.alridor.util.image;

import androidx.appcompat.app.c_2;
import biz.i20.alridor.ui.widget.bottommenu.BottomMenuDialog;
import biz.i20.alridor.util.image.action.ActionHandler;

import g.d.b0;
import g.d.c0;
import g.d.h0.e_2;
import g.d.h0.g_2;
import g.d.m_2;
import g.d.y;
import g.d.z;

/**
 * Builds Rx Maybes for picking images through the activity. Each source takes only its first
 * emission and completes empty if there is none.
 */
public final class ImagePicker {
    private final c_2 activity;

    public ImagePicker(c_2 activity) {
        this.activity = activity;
    }

    public m_2<ImageFilesResult> takePhoto() {
        m_2 result = f.l.a.a.a.e(this.activity).a(new f.l.a.a.b.d_2())
                .d()
                .Z0(1L)
                .K0()
                .p(new FunctionFunc(new SingleResultMapper(PickResultMapper.INSTANCE)))
                .n(ImageFilesMapper.INSTANCE);
        return result;
    }

    public m_2<ImageFilesResult> pickMultiple() {
        m_2 maybe = f.l.a.a.a.c(this.activity).e()
                .Z0(1L)
                .K0()
                .p(new FunctionFunc(new MultipleResultMapper(PickResultMapper.INSTANCE)))
                .n(new FunctionFunc(ImageFilesWrapper.INSTANCE));

        return maybe;
    }

    public m_2<ImageFilesResult> pickFromGallery() {
        m_2 result = f.l.a.a.a.e(this.activity)
                .f()
                .Z0(1L)
                .K0()
                .p(new FunctionFunc(new SingleResultFallbackMapper(PickResultMapper.INSTANCE)))
                .n(SingleFilesMapper.INSTANCE);
        return result;
    }

    /** Shows the pick dialog, asks for the needed permission and resolves the chosen action. */
    public m_2<? extends PickResult> pickWithDialog(final BottomMenuDialog dialog, ActionHandler imagePickResolver) {
        // Each subscription shows the dialog. Disposing the subscription dismisses it, so the
        // dialog does not outlive an abandoned pick.
        m_2 pickResult = y.e(new b0<PickAction>() {
            @Override
            public final void a(z<PickAction> source) {
                dialog.setOnItemSelected(new PickActionSubscriber(source));
                source.c(new e_2() {
                    @Override
                    public final void cancel() {
                        dialog.N2();
                    }
                });
                dialog.Y2(activity.u(), null);
            }
        })
                .n(new g_2<PickAction, c0<? extends ActionGrant>>() {
                    @Override
                    public final c0<? extends ActionGrant> f(PickAction action) {
                        // Waits for the permission request before handing on the action together
                        // with the grant result.
                        return PermissionHelper.instance.requestPermission(activity, action).v(new ActionGrantMapper<>(action));
                    }
                })
                .p(new ActionGrantResolver<>(imagePickResolver));

        ErrorHandlerReference errorHandler = new ErrorHandlerReference(ImagePickErrorHandler.INSTANCE);
        // Errors are reported as a side effect and still propagate downstream.
        m_2 result = pickResult.e(new ResultConsumer(errorHandler));
        return result;
    }
}

/*
 * Dispatches pick actions to camera, gallery or delete operations, each of which returns a Maybe
 * of a pick result. handle chooses the operation from the action. Subclasses supply camera and
 * gallery, while delete by default succeeds at once with the shared ImageRemoveResult and shows no
 * UI. The nested factory builds two ImagePicker-based variants that differ only in their gallery
 * call, and passes the same activity as both the picker host and the base activity.
 */
package biz.i20.alridor.util.image.action;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.util.image.ImageFilesResult;
import biz.i20.alridor.util.image.ImagePicker;
import biz.i20.alridor.util.image.ImageRemoveResult;
import biz.i20.alridor.util.image.PickAction;
import biz.i20.alridor.util.image.PickResult;

import io.reactivex.Maybe;

import kotlin.NoWhenBranchMatchedException;

public abstract class PickerHandler implements ActionHandler {
    private final AppCompatActivity activity;
    protected final AppCompatActivity getActivity() { return activity; }

    public PickerHandler(AppCompatActivity activity) {
        this.activity = activity;
    }

    public abstract Maybe<ImageFilesResult> camera();

    public abstract Maybe<ImageFilesResult> gallery();

    public Maybe<ImageRemoveResult> delete() {
        return Maybe.just(ImageRemoveResult.INSTANCE);
    }

    public static final PickerHandler.HandlerFactory FACTORY = new PickerHandler.HandlerFactory();


    public static final class CameraGalleryHandler extends PickerHandler {

        CameraGalleryHandler(AppCompatActivity pickActivity,
                             AppCompatActivity activity) {
            super(activity);
            this.pickActivity = pickActivity;
        }

        @Override
        public Maybe<ImageFilesResult> camera() {
            return (new ImagePicker(pickActivity).takePhoto());
        }

        @Override
        public Maybe<ImageFilesResult> gallery() {
           // Opens a multi-image gallery pick, unlike CameraPickerHandler. A new ImagePicker is
           // created on each call.
           return (new ImagePicker(pickActivity).pickMultiple());

        }

        final AppCompatActivity pickActivity;

    }

    public static final class CameraPickerHandler extends PickerHandler {

        CameraPickerHandler(AppCompatActivity pickActivity,
                            AppCompatActivity activity) {
            super(activity);
            this.pickActivity = pickActivity;
        }

        @Override
        public Maybe<ImageFilesResult> camera() {
            return (new ImagePicker(pickActivity).takePhoto());
        }

        @Override
        public Maybe<ImageFilesResult> gallery() {
            // Single-image gallery pick, the only behavioral difference from CameraGalleryHandler.
            return (new ImagePicker(pickActivity).pickFromGallery());

        }

        final AppCompatActivity pickActivity;

    }


    public static final class HandlerFactory {
        public final PickerHandler createCameraGalleryHandler(AppCompatActivity activity) {
            // Both constructor arguments get the same activity, so pickActivity and getActivity()
            // are one object.
            return new CameraGalleryHandler(activity, activity);
        }

        public final PickerHandler createCameraPickerHandler(AppCompatActivity activity) {
            return new CameraPickerHandler(activity, activity);
        }

        private HandlerFactory() {
        }
    }


    @Override
    public Maybe<? extends PickResult> handle(PickAction action) {
        // Every branch below either assigns or throws, so this null is never returned. A null
        // action makes the switch throw NullPointerException before any branch runs.
        Maybe<? extends PickResult> result = null;
        switch (action) {
            case DELETE:result = this.delete(); break;
            case CAMERA:result = this.camera(); break;
            case GALLERY:result = this.gallery(); break;
            // Reached only by a PickAction constant beyond these three.
            default: throw new NoWhenBranchMatchedException();

        }


        return result;
    }
}

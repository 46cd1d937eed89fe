// Stand-in for RxPaparazzo (not served by Maven), written from this app's callers: it hands the pick
// to the device's own camera or gallery app through an intent and keeps the result as a file in
// the cache folder; it does not crop.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Options;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Picks images through the device's camera and gallery apps. */
public final class RxPaparazzo {
    private static final String TAG = "RxPaparazzo";

    private RxPaparazzo() {
    }

    /** The app calls this at start; the stand-in needs no set-up, each pick goes through the activity it is given. */
    public static void register(Application application) {
    }

    public static <T extends FragmentActivity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static <T extends FragmentActivity> MultipleSelectionBuilder<T> multiple(T activity) {
        return new MultipleSelectionBuilder<>(activity);
    }

    /** One image, from the camera or the gallery. */
    public static final class SingleSelectionBuilder<T extends FragmentActivity> {
        private final T activity;

        SingleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        /**
         * The options are ignored and nothing is cropped; the library opens a crop screen with
         * them after the pick.
         */
        public SingleSelectionBuilder<T> crop(Options options) {
            return this;
        }

        /**
         * No runtime permission is asked, so PermissionDeniedException is never emitted here; the
         * library requests the permissions it needs before the pick and fails with that exception
         * when they are refused.
         */
        public Observable<Response<T, FileData>> usingCamera() {
            return pick(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), files -> files.get(0));
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick(activity, galleryIntent(false), files -> files.get(0));
        }
    }

    /** Several images, from the files the device offers. */
    public static final class MultipleSelectionBuilder<T extends FragmentActivity> {
        private final T activity;

        MultipleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        public Observable<Response<T, List<FileData>>> usingFiles() {
            return pick(activity, galleryIntent(true), files -> files);
        }
    }

    private static Intent galleryIntent(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        return intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
    }

    private interface Shape<D> {
        D of(List<FileData> files);
    }

    private static <T extends FragmentActivity, D> Observable<Response<T, D>> pick(T activity, Intent intent, Shape<D> shape) {
        return Observable.create(emitter -> resultFragment(activity).start(intent, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                emitter.onNext(new Response<>(activity, resultCode, null));
            } else {
                try {
                    List<FileData> files = filesOf(activity, data);
                    emitter.onNext(files.isEmpty()
                            ? new Response<>(activity, Activity.RESULT_CANCELED, null)
                            : new Response<>(activity, resultCode, shape.of(files)));
                } catch (IOException e) {
                    emitter.onError(e);
                    return;
                }
            }
            emitter.onComplete();
        }));
    }

    /** The picked images as files in the cache folder: content URIs are copied, a photo is saved. */
    private static List<FileData> filesOf(Context context, Intent data) throws IOException {
        List<FileData> files = new ArrayList<>();
        if (data == null) {
            return files;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                files.add(new FileData(copy(context, clip.getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            files.add(new FileData(copy(context, data.getData())));
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = newFile(context);
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            files.add(new FileData(file));
        }
        return files;
    }

    private static File copy(Context context, Uri uri) throws IOException {
        File file = newFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private static File newFile(Context context) throws IOException {
        return File.createTempFile("picked_", ".jpg", context.getCacheDir());
    }

    private static ResultFragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(TAG);
        if (found instanceof ResultFragment) {
            return (ResultFragment) found;
        }
        ResultFragment fragment = new ResultFragment();
        manager.beginTransaction().add(fragment, TAG).commitNow();
        return fragment;
    }

    interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    /** Headless fragment that starts the picker app and receives its answer. */
    public static final class ResultFragment extends Fragment {
        private static final int REQUEST_CODE = 7;
        private ResultCallback callback;

        void start(Intent intent, ResultCallback callback) {
            this.callback = callback;
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_CODE && callback != null) {
                ResultCallback pending = callback;
                callback = null;
                pending.onResult(resultCode, data);
            }
        }
    }
}

/*
 * Drives one image-poster row made of a preview image, an add-image button, a text field, an
 * action button, a close button and a progress bar. The constructor starts every callback as a
 * shared no-op and attaches view listeners that fetch the callback through its getter on each
 * event, so a setter called later takes effect without rewiring. The remaining setters change
 * clickability, opacity and visibility, and load the preview through Glide. The nested Factory
 * inflates the layout, builds holders from it, and lets a caller pick an image file.
 */
package biz.i20.alridor.chat.channel.poster;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.image.ImagePicker;
import biz.i20.alridor.util.image.PickerDialogs;
import biz.i20.alridor.util.image.action.PickerHandler;

import com.bumptech.glide.Glide;

import app.ui.text.ViewExtensionsKt;
import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;

import io.reactivex.Maybe;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImagePosterViewHolder extends BaseViewHolder {

    /**
     * Shared binder for creating holders; the null argument only selects the public constructor.
     */
    public final static Factory FACTORY = new Factory(null);
    private final ImageView imageView;
    private final ImageView addImageView;
    private final EditText inputText;
    private final ImageView actionButton;
    private final ImageView closeButton;
    private final ProgressBar progressBar;
    /**
     * Starting these callbacks as no-ops means a tap before any setter runs does nothing instead
     * of failing on null.
     */
    private Function0<Unit> onAddImageClick;
    private Function1<? super CharSequence, Unit> onTextChanged;
    private Function0<Unit> onActionClick;
    private Function0<Unit> onCloseClick;

    public ImagePosterViewHolder(View root, ImageView image, ImageView addImage, EditText input, ImageView action, ImageView close, ProgressBar progress) {
        super(root);
        imageView = image;
        addImageView = addImage;
        inputText = input;
        actionButton = action;
        closeButton = close;
        progressBar = progress;
        onAddImageClick = AddImageNoOp.INSTANCE;
        onTextChanged = TextChangedNoOp.INSTANCE;
        onActionClick = ActionNoOp.INSTANCE;
        onCloseClick = CloseNoOp.INSTANCE;
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The field is read at click time, so a callback replaced after construction still
                // runs.
                ImagePosterViewHolder.this.getOnAddImageClick().invoke();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the field's own Editable, which keeps changing with later edits, so a
                // callback that stores it should copy the text.
                ImagePosterViewHolder.this.getOnTextChanged().invoke(s);
            }
        });
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImagePosterViewHolder.this.getOnActionClick().invoke();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImagePosterViewHolder.this.getOnCloseClick().invoke();
            }
        });
    }

    public final Function0<Unit> getOnActionClick() {
        return onActionClick;
    }

    public final void setOnActionClick(Function0<Unit> onActionClick) {
        this.onActionClick = onActionClick;
    }

    public final Function0<Unit> getOnAddImageClick() {
        return onAddImageClick;
    }

    public final void setOnAddImageClick(Function0<Unit> onAddImageClick) {
        this.onAddImageClick = onAddImageClick;
    }

    public final Function0<Unit> getOnCloseClick() {
        return onCloseClick;
    }

    public final void setOnCloseClick(Function0<Unit> onCloseClick) {
        this.onCloseClick = onCloseClick;
    }

    public final Function1<CharSequence, Unit> getOnTextChanged() {
        // The cast only narrows the wildcard, because a function that accepts a supertype of
        // CharSequence also accepts any CharSequence.
        return (Function1<CharSequence, Unit>) onTextChanged;
    }

    public final void setOnTextChanged(Function1<? super CharSequence, Unit> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    public final void setAddImageEnabled(boolean enabled) {
        // Disabling leaves the button shown but unclickable, dimmed to 30 percent opacity.
        addImageView.setClickable(enabled);
        // The ternary widens 1 to the double 1.0, so the cast yields 1.0f or 0.3f.
        addImageView.setAlpha((float) (enabled ? 1 : 0.3));
    }

    public final void setAddImageVisible(boolean visible) {
        ViewExtensionsKt.setVisibleOrGone(addImageView, visible);
    }

    public final void setActionEnabled(boolean enabled) {
        actionButton.setClickable(enabled);
        actionButton.setAlpha((float) (enabled ? 1 : 0.3));
    }

    public final void setProgressVisible(boolean visible) {
        ViewExtensionsKt.setVisibleOrGone(progressBar, visible);
    }

    public final void setImageFile(File file) {
        // A null file becomes a null Uri and is passed on unchanged.
        setImageUri(file != null ? Uri.fromFile(file) : null);
    }

    public final void setImageUri(Uri uri) {
        // Glide loads asynchronously, so the image can appear after this call returns.
        Glide.with(getContext()).load(uri).into(imageView);
    }

    public final void setImageEnabled(boolean enabled) {
        // Also sets the action button's opacity and clickability, at 0.5 rather than 0.3, so
        // whichever of this and setActionEnabled runs last decides the button's state.
        imageView.setAlpha((float) (enabled ? 1 : 0.5));
        actionButton.setAlpha((float) (enabled ? 1 : 0.5));
        actionButton.setClickable(enabled);

    }

    public static final class Factory extends ViewBinder<ImagePosterViewHolder> {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            // Passing the parent with attachToRoot false gives the view its layout params without
            // adding it, so the caller attaches it.
            return LayoutInflater.from(ctx).inflate(LayoutIds.view_feed_image_poster, parent, false);
        }

        @Override
        public ImagePosterViewHolder holderFromView(View v) {
            ImageView imageView = v.findViewById(ViewIds.image);
            ImageView addImageView = v.findViewById(ViewIds.add_image);
            EditText inputText = v.findViewById(ViewIds.input);
            ImageView actionView = v.findViewById(ViewIds.action);
            ImageView closeView = v.findViewById(ViewIds.close);
            ProgressBar progressBar = v.findViewById(ViewIds.progress);
            return new ImagePosterViewHolder(v, imageView, addImageView, inputText, actionView, closeView, progressBar);
        }

        /**
         * Shows the picker dialog with a camera-and-gallery handler for the activity and emits the
         * chosen image as a File.
         */
        public final Maybe<File> pickImage(AppCompatActivity activity) {
            ImagePicker imagePicker = new ImagePicker(activity);
            Maybe picked = imagePicker.pickWithDialog(
                    PickerDialogs.instance.build(),
                    PickerHandler.FACTORY.createCameraGalleryHandler(activity));
            // FileExtractor throws when the result is not an image result or has no first file,
            // and map turns that exception into an error on the returned Maybe.
            Maybe observable = picked.map(FileExtractor.INSTANCE);
            return observable;
        }
    }
}

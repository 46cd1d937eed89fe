package biz.i20.alridor.ui.header.partial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ImageLabelBinding;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.util.GlideExtensionsKt;
import biz.i20.alridor.util.ImageType;

import com.bumptech.glide.Glide;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View component for the header of a contest.
 *
 * <p>See {@link ImageLabelBinding} to make changes in the layout.
 */
public final class ContestHeaderComponent extends AbstractPart {

    /**
     * Stays null unless set elsewhere, and then shouldShow hides the header.
     */
    private String title;

    private ImageLabelBinding binding;

    /**
     * Inflates the header layout and binds this component to it.
     */
    @Override
    public View createView(@NotNull Context ctx, @NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller adds the returned root to the parent.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.partial_contest_header, parent, false);
        // The layout binds to this component as its view model.
        binding.setViewModel(this);
        View v = binding.getRoot();
        setRoot(v);
        return getRoot();
    }

    @Override
    public boolean shouldShow() {
        // The header is shown only when the title passes this check on its value.
        return title != null && !StringsKt.isBlank(title);
    }

    /**
     * Fills the header image and the title.
     *
     * @param v The view built by {@link #createView}
     */
    @Override
    public void onViewCreated(@NotNull View v) {
        super.onViewCreated(v);
        // The image is a fixed drawable for the header type, not one picked per contest.
        GlideExtensionsKt.loadStaticDrawable(Glide.with(v.getContext()),
                ImageType.EVENT_HEADER).into(binding.image);
        // A null title hides the title view instead of leaving it empty.
        ViewExtensionsKt.setTextOrGone(binding.title, title);
    }

    /**
     * There is no parent component, so super receives null.
     */
    protected ContestHeaderComponent() {
        super(null);
    }
}

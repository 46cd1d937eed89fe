/*
 * Shows one image choice of a poll: createView inflates the layout, loads the picture with Glide
 * and sets the check box from the current selection. Taps reach this object because it is the
 * binding's view model. The box's listener passes user toggles to select, and setSelected pushes
 * selection changes made elsewhere back into the box.
 */
package biz.i20.alridor.poll.choice.item;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PartialPollImageBinding;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog;
import biz.i20.alridor.poll.choice.PollChoiceBlock;

import com.bumptech.glide.Glide;

/**
 * An image choice (partial_poll_image): the picture with its caption and check box; a tap on the
 * picture opens it full size, a tap on the overlay toggles the choice.
 */
public final class PlaybackController extends ChoiceItem {

    /**
     * Null until createView runs; setSelected checks for that before touching the box.
     */
    private PartialPollImageBinding binding;

    public PlaybackController(PollChoiceBlock parent, PollInfo.ChoiceInfo choice, PollInfo poll) {
        super(parent, choice, poll);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        // Inflated without attaching to viewGroup; the caller adds the returned root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.partial_poll_image, viewGroup, false);
        binding.setViewModel(this);
        Glide.with(context).load(getChoice().getImage()).into(binding.image);
        binding.text.setText(getChoice().getChoice());
        binding.cb.setButtonDrawable(getIconRes());
        binding.cb.setChecked(isSelected());
        // The listener calls select only when the box's new state differs from isSelected(), so
        // setChecked from setSelected, which brings the box in line with the selection, does not
        // re-enter select.
        binding.cb.setOnCheckedChangeListener((button, checked) -> {
            if (checked != isSelected()) {
                select(checked);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selection can change before the view exists; the box then picks the state up from
        // isSelected() in createView.
        if (binding != null) {
            binding.cb.setChecked(selected);
        }
    }

    public final void onImageClick() {
        Context ctx = binding.getRoot().getContext();
        // The view's context may be a ContextWrapper around the activity, so the loop unwraps base
        // contexts until it reaches a FragmentActivity or a context that wraps nothing more.
        while (ctx instanceof ContextWrapper && !(ctx instanceof FragmentActivity)) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        // When no FragmentActivity is found, the tap does nothing.
        if (ctx instanceof FragmentActivity) {
            FullSizeImageDialog.FACTORY.fromUrl(getChoice().getImage()).showDialogFrom((FragmentActivity) ctx);
        }
    }

    public final void onOverlayClick() {
        // Toggling the box fires its listener, which calls select because the new state differs
        // from isSelected().
        binding.cb.setChecked(!isSelected());
    }
}

/*
 * Shows a write-in choice as a check box plus a text field that is only visible while the box is
 * checked. The box's listener sends user toggles to select, and setSelected mirrors outside
 * changes into the box. When the answer is collected, toValue reads the field's current text, so
 * whatever is typed at that moment is what gets sent.
 */
package biz.i20.alridor.poll.choice.item;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CheckableInputBinding;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.choice.PollChoiceBlock;

/**
 * A write-in choice (partial_poll_write_in): checking it opens a field for the user's own answer,
 * at most write_in_limit characters when the poll sets one; the answer carries that text.
 */
public final class WriteInItem extends ChoiceItem {

    /**
     * Null until createView; setSelected and toValue both allow for that.
     */
    private CheckableInputBinding binding;

    public WriteInItem(PollChoiceBlock parent, PollInfo.ChoiceInfo choice, PollInfo poll) {
        super(parent, choice, poll);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.partial_poll_write_in, viewGroup, false);
        binding.setModel(this);
        binding.checkBox.setButtonDrawable(getIconRes());
        binding.checkBox.setText(getChoice().getChoice());
        // A limit of zero or less adds no filter, so any length is accepted; with a limit of 140,
        // the LengthFilter drops input past the 140th character.
        if (getChoice().getWriteInLimit() > 0) {
            binding.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getChoice().getWriteInLimit())});
        }
        // Visibility follows every change of the box, including ones caused by setSelected, where
        // the guard skips select.
        binding.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked != isSelected()) {
                select(checked);
            }
            ViewExtensionsKt.setVisibleOrGone(binding.inputLayout, checked);
            ViewExtensionsKt.setVisibleOrGone(binding.input, checked);
        });
        // Initial visibility matches the selection at creation time, because the listener only
        // runs on later changes.
        ViewExtensionsKt.setVisibleOrGone(binding.inputLayout, isSelected());
        ViewExtensionsKt.setVisibleOrGone(binding.input, isSelected());
        return binding.getRoot();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (binding != null) {
            binding.checkBox.setChecked(selected);
        }
    }

    @Override
    public PollAnswer.Answer toValue() {
        // An unselected write-in adds no answer at all.
        if (!isSelected()) {
            return null;
        }
        // The text is null when the view was never created or the field holds no text; otherwise
        // it is the field's current contents.
        String text = binding != null && binding.input.getText() != null ? binding.input.getText().toString() : null;
        return new PollAnswer.Answer(getText(), text);
    }
}

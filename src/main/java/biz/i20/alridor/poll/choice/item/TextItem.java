/*
 * Builds a plain full-width CheckBox for a text choice and keeps it in step with the choice's
 * selection both ways: user toggles go to select, and setSelected copies outside changes into the
 * box.
 */
package biz.i20.alridor.poll.choice.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.choice.PollChoiceBlock;

/** A text choice: a check box (a radio look for single-answer polls) labelled with the choice. */
public final class TextItem extends ChoiceItem {

    /**
     * Null until createView; setSelected checks for that.
     */
    private CheckBox view;

    public TextItem(PollChoiceBlock parent, PollInfo.ChoiceInfo choice, PollInfo poll) {
        super(parent, choice, poll);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        CheckBox box = new CheckBox(context);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.setButtonDrawable(getIconRes());
        box.setText(getChoice().getChoice());
        box.setChecked(isSelected());
        // The guard keeps setChecked from setSelected, which already matches isSelected(), from
        // calling select again.
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked != isSelected()) {
                select(checked);
            }
        });
        view = box;
        return box;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (view != null) {
            view.setChecked(selected);
        }
    }
}

package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.meeting.editor.MeetingCreateView;

/**
 * Base binding for the meeting editor form. The address, time and duration rows are nested
 * OptionRowBindings, and clickRow is a nested ClickRowBinding.
 */
public abstract class PhoneVerifyBinding
extends ViewDataBinding {
    public final OptionRowBinding addressRow;
    public final Button button;
    public final ClickRowBinding clickRow;
    public final FrameLayout commentWrapper;
    public final FrameLayout themeWrapper;
    public final OptionRowBinding durationRow;
    protected MeetingCreateView model;
    public final FrameLayout titleWrapper;
    public final OptionRowBinding timeRow;

    /**
     * The argument order differs from the field order. In particular, frameLayout goes to
     * container and frameLayout2 goes to dateContainer, so the two must not be swapped.
     */
    protected PhoneVerifyBinding(Object object, View view, int n, Button button, FrameLayout frameLayout, OptionRowBinding optionRowBinding, ClickRowBinding clickRowBinding, FrameLayout frameLayout2, OptionRowBinding optionRowBinding2, OptionRowBinding optionRowBinding3, FrameLayout frameLayout3) {
        super(object, view, n);
        this.button = button;
        this.commentWrapper = frameLayout;
        this.addressRow = optionRowBinding;
        this.clickRow = clickRowBinding;
        this.themeWrapper = frameLayout2;
        this.timeRow = optionRowBinding2;
        this.durationRow = optionRowBinding3;
        this.titleWrapper = frameLayout3;
    }

    public abstract void setModel(MeetingCreateView model);
}

/*
 * Abstract data-binding base for a form built from nested bindings. It has three OptionRowBinding
 * fields for the date, start and end times, a ClickRowBinding for participants, three FrameLayout
 * wrappers and a submit button. A MeetingCreateView model passed to setModel drives it.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.meeting.editor.MeetingCreateView;

/**
 * Base binding for the meeting editor form. The address, time and duration rows are nested
 * OptionRowBindings, and participants is a nested ClickRowBinding.
 */
public abstract class PhoneVerifyBinding
extends ViewDataBinding {
    public final OptionRowBinding dateField;
    public final Button btnSubmit;
    public final ClickRowBinding participants;
    public final FrameLayout commentWrapper;
    public final FrameLayout themeWrapper;
    public final OptionRowBinding startTimeField;
    protected MeetingCreateView model;
    public final FrameLayout titleWrapper;
    public final OptionRowBinding endTimeField;

    /**
     * Argument order differs from field order. The first FrameLayout is the comment wrapper, the
     * second the theme wrapper and the third the title wrapper. The second OptionRowBinding
     * becomes endTimeField and the third startTimeField.
     */
    protected PhoneVerifyBinding(Object object, View view, int n, Button btnSubmit, FrameLayout frameLayout, OptionRowBinding optionRowBinding, ClickRowBinding clickRowBinding, FrameLayout frameLayout2, OptionRowBinding optionRowBinding2, OptionRowBinding optionRowBinding3, FrameLayout frameLayout3) {
        super(object, view, n);
        this.btnSubmit = btnSubmit;
        this.commentWrapper = frameLayout;
        this.dateField = optionRowBinding;
        this.participants = clickRowBinding;
        this.themeWrapper = frameLayout2;
        this.endTimeField = optionRowBinding2;
        this.startTimeField = optionRowBinding3;
        this.titleWrapper = frameLayout3;
    }

    public abstract void setModel(MeetingCreateView model);
}

package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The type Text binding.
 */
public abstract class TextBinding extends ViewDataBinding {

    /**
     * The Text view.
     */
    public final TextView textView;

    /**
     * The Text.
     */
    protected String text;

    /**
     * Set text.
     *
     * @param text the text
     */
    public abstract void setText(String text);

    /**
     * Instantiates a new Text binding.
     *
     * @param component  the component
     * @param view       the view
     * @param localCount the local count
     * @param textView   the text view
     */
    protected TextBinding(Object component, View view, int localCount, TextView textView) {
        // localCount is the number of observable fields this binding tracks.
        super(component, view, localCount);
        this.textView = textView;
    }
}

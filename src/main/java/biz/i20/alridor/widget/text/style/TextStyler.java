/*
 * Strategy for styling a TextView; TextModule calls apply once on each newly created holder.
 */
package biz.i20.alridor.widget.text.style;

import android.widget.TextView;

public abstract class TextStyler {
    public abstract void apply(TextView tv);
}

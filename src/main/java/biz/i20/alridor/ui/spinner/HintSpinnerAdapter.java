/*
 * Adapts a list of strings for a spinner where, when disableFirst is set, row 0 acts as a hint: it
 * cannot be picked, it is drawn disabled in the dropdown, and it is drawn in a disabled text color
 * in the collapsed view. isEnabled blocks choosing row 0, while getDropDownView and getView only
 * change how rows look; all three check the same flag.
 */
package biz.i20.alridor.ui.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import biz.alridor.ids.ColorIds;

/**
 * Spinner adapter that displays a hint as first element.
 */
public final class HintSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * When true, position 0 is treated as a hint that cannot be selected; fixed at construction.
     */
    private final boolean disableFirst;

    public HintSpinnerAdapter(
            final Context context,
            @LayoutRes final int layoutRes,
            final boolean disableFirst
    ) {
        // The adapter starts empty, so callers fill it with addAll; SpinnerComponent passes the
        // hint first, then the labels.
        super(context, layoutRes);
        this.disableFirst = disableFirst;
    }

    @Override
    public View getDropDownView(
            final int position,
            @Nullable final View convertView,
            @NonNull final ViewGroup parent
    ) {
        // Views are recycled, so the disabled state is set for position 0 and cleared for other
        // rows.
        final View v = super.getDropDownView(position, convertView, parent);
        if (position == 0 && disableFirst) {
            final TextView textView = v.findViewById(android.R.id.text1);
            textView.setEnabled(false);
            textView.setClickable(false);
            v.setEnabled(false);
            v.setClickable(false);
        } else {
            v.findViewById(android.R.id.text1).setEnabled(true);
            v.setEnabled(true);
        }

        return v;
    }

    @Override
    public View getView(
            int position,
            @Nullable View convertView,
            @NonNull ViewGroup parent
    ) {
        final View view = super.getView(position, convertView, parent);
        // Only the hint row gets the disabled color, so the collapsed spinner shows the hint
        // greyed while position 0 is selected.
        if (position == 0 && disableFirst) {
            ((TextView) view.findViewById(android.R.id.text1)).setTextColor(
                    ContextCompat.getColor(getContext(), ColorIds.text_dark_disabled)
            );
        }

        return view;
    }

    @Override
    public boolean isEnabled(final int position) {
        if (disableFirst) {
            // Position 0 returns false without asking the base adapter, so the dropdown will not
            // let the user pick the hint.
            return position != 0 && super.isEnabled(position);
        }
        return super.isEnabled(position);
    }

}

/*
 * Debug drawer row with a text label and an on/off switch. The switch state lives in a
 * SharedPreferences file named after the key, stored under that same key. getView builds the row
 * and keeps the context and the switch. onStart then writes any pending value, reads the stored
 * value with false as the fallback and shows it without firing the change handler. A user toggle
 * calls the listener first and then saves the new state.
 */
package biz.i20.alridor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import biz.alridor.ids.DimenRes;

/**
 * Переключатель, значение которого хранится в {@link SharedPreferences} под ключом-названием.
 */
public class PrefSwitchItem implements io.palaima.debugdrawer.actions.Action {

    /**
     * Set in getView(); getPrefs() and onStart() need getView() to have run first.
     */
    private Context context;
    private final String key;
    private Switch switchView;
    private final ToggleListener listener;
    private final boolean defaultValue;
    /** Значение, которое будет записано в {@link SharedPreferences} при запуске {@link #onStart()}. */
    private Boolean pendingValue;

    /**
     * Defaults to false, so the listener is not called from onStart().
     */
    public PrefSwitchItem(String key, ToggleListener listener) {
        this(key, listener, false);
    }

    /**
     * The listener may be null; toggles are then only saved.
     */
    public PrefSwitchItem(String key, ToggleListener listener, boolean defaultValue) {
        this.key = key;
        this.listener = listener;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onOpened() {

    }

    @Override
    public View getView(LinearLayout parent) {
        // Kept for getPrefs(), which runs on every toggle and in onStart().
        context = parent.getContext();

        Resources r = context.getResources();

        LinearLayout.LayoutParams default_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        default_params.topMargin = r.getDimensionPixelOffset(DimenRes.dd_padding_small);


        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setLayoutParams(default_params);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);


        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        labelParams.rightMargin = r.getDimensionPixelSize(DimenRes.dd_spacing_big);


        TextView label = new TextView(context);
        label.setLayoutParams(labelParams);
        // The key doubles as the visible label text.
        label.setText(key);
        label.setTextColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.white));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimension(DimenRes.dd_font_normal));
        label.setGravity(Gravity.CENTER_VERTICAL);

        switchView = new Switch(context);
        // The same handler object is used here and in onStart(), which detaches and reattaches it
        // around setChecked.
        switchView.setOnCheckedChangeListener(changeListener);

        mainLayout.addView(label);
        mainLayout.addView(switchView);
        return mainLayout;
    }


    @Override
    public void onClosed() {
    }

    @Override
    public void onStart() {
        if (pendingValue != null) {
            // Written before the read so the switch shows the pending value. apply() updates the
            // in-memory preferences at once, so the read below already sees it. Example: a pending
            // true over a stored false is saved and then shown as true.
            saveValue(pendingValue);
            pendingValue = null;
        }

        final boolean switchValue = getStoredValue();
        // Detaching first keeps setChecked from calling the listener and saving again the value
        // that was just read.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(switchValue);
        switchView.setOnCheckedChangeListener(changeListener);

        // Only items built with defaultValue true report the current value on every onStart(); the flag
        // does not change the stored fallback, which is always false.
        if (defaultValue && listener != null) {
            listener.onChanged(switchValue);
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Назначить значение, которое будет записано в {@link android.content.SharedPreferences}
     * при следующем запуске {@link #onStart()}.
     *
     * @param value желаемое значение
     */
    public void setPendingValue(boolean value) {
        pendingValue = value;
    }

    private SharedPreferences getPrefs() {
        // One private preferences file per key.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    private boolean getStoredValue() {
        return getPrefs().getBoolean(key, false);
    }

    private void saveValue(boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
                listener.onChanged(isChecked);
            }

            saveValue(isChecked);
        }
    };

    public interface ToggleListener {

        void onChanged(boolean isChecked);
    }

}

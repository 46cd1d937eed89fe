/*
 * Supplies a debug-drawer module whose view is one white text line showing the current time in
 * 24-hour HH:mm form. onCreateView builds the TextView and keeps it in a field. onStart and
 * onResume then rewrite its text, so the shown time changes only on those callbacks and does not
 * tick on its own.
 */
package biz.i20.alridor.ui.activity.screen.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.text.ViewExtensionsKt;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import io.palaima.debugdrawer.base.DebugModule;

public final class ClockController implements DebugModule {

    /**
     * Two-digit 24-hour pattern, so 2:05 in the afternoon shows as 14:05.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm");

    private TextView clockView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // 16 dp is converted to pixels for the device density and applied to all four sides.
        final int padding = ViewExtensionsKt.dpToPx(16);

        TextView clockView = new TextView(parent.getContext());
        clockView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        clockView.setTextSize(16.0F);
        clockView.setPadding(padding, padding, padding, padding);
        // ARGB value with full alpha, so the text is opaque white.
        clockView.setTextColor(0xFFFFFFFF);
        // Stored so that updateTime can reach the view later; until this line the local shadows
        // the field.
        this.clockView = clockView;

        return clockView;
    }

    private void updateTime() {
        // Guards against onStart or onResume arriving before onCreateView has stored a view.
        if (clockView != null) {
            clockView.setText(TIME_FORMAT.format(ZonedDateTime.now()));
        }
    }

    @Override
    public void onStart() {
        updateTime();
    }

    @Override
    public void onResume() {
        updateTime();
    }

    @Override
    public void onOpened() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onClosed() {

    }
}

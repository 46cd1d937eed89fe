/*
 * Full-screen countdown with two plates and a label, on the layout fixed in the constructor. On
 * each status it first sizes the plates, then fills them with the days-or-hours amount and the
 * leftover minutes from the base class. It then shows or hides each plate and sets the label's
 * status text. The root's background and the label's color are applied once, when updates start.
 */
package biz.i20.alridor.ads.mode.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.DimenRes;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ComponentTimeCounterPlateBinding;
import biz.i20.alridor.binding.TwoButtonBarBinding;
import biz.i20.alridor.ads.mode.AdModeView;

public final class FullScreenViewModel extends CounterViewModel<TwoButtonBarBinding> {
    private final int layoutId;

    public FullScreenViewModel(AdModeView parent) {
        super(parent, AdModeView.ViewMode.FULLSCREEN);
        this.layoutId = LayoutIds.component_time_counter_vm_full_screen;
    }

    @Override // biz.i20.alridor.ads.mode.views.CounterViewModel
    public void adjustToStatus(CounterStatus status) {
        int dimensionPixelSize;
        Resources resources = getParent().getCurrentActivity().getResources();
        boolean isCounting = isCounting(status);
        boolean isUnderDay = isUnderDay(status);
        // Under a day, both plates show, so each gets the narrower couple width. When counting
        // with a day or more, only the first plate shows and gets the single width. Otherwise the
        // widths are left as they were.
        if (isUnderDay) {
            dimensionPixelSize = resources.getDimensionPixelSize(DimenRes.component_timer_counter_vm_full_screen_plate_couple_width);
            ViewDataBinding plate1Binding = ((TwoButtonBarBinding) getBinding()).plate1;
            View plate1Root = plate1Binding.getRoot();
            plate1Root.getLayoutParams().width = dimensionPixelSize;
            ViewDataBinding plate2Binding = ((TwoButtonBarBinding) getBinding()).plate2;
            View plate2Root = plate2Binding.getRoot();
            plate2Root.getLayoutParams().width = dimensionPixelSize;
        } else if (isCounting) {
            dimensionPixelSize = resources.getDimensionPixelSize(DimenRes.component_timer_counter_vm_full_screen_plate_single_width);
            ViewDataBinding plate1Binding = ((TwoButtonBarBinding) getBinding()).plate1;
            View plate1Root = plate1Binding.getRoot();
            plate1Root.getLayoutParams().width = dimensionPixelSize;
        }
        // Plates are filled even when they will be hidden just below; non-counting states give 0
        // and an empty unit.
        ComponentTimeCounterPlateBinding firstPlate = ((TwoButtonBarBinding) getBinding()).plate1;
        bindPlate(firstPlate, buildLeadText(status));
        ComponentTimeCounterPlateBinding secondPlate = ((TwoButtonBarBinding) getBinding()).plate2;
        bindPlate(secondPlate, buildMinutesText(status));
        ViewDataBinding plate1Binding = ((TwoButtonBarBinding) getBinding()).plate1;
        View plate1Root = plate1Binding.getRoot();
        // The second plate is visible only under a day, and under a day also implies counting, so
        // it never shows without the first.
        ViewExtensionsKt.setVisibleOrGone(plate1Root, isCounting);
        ViewDataBinding plate2Binding = ((TwoButtonBarBinding) getBinding()).plate2;
        View plate2Root = plate2Binding.getRoot();
        ViewExtensionsKt.setVisibleOrGone(plate2Root, isUnderDay);
        TextView textView = ((TwoButtonBarBinding) getBinding()).label;
        textView.setText(getStatusText(status));
    }

    @Override // biz.i20.alridor.ads.mode.views.CounterViewModel
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override // biz.i20.alridor.ads.mode.views.CounterViewModel
    public void startUpdates() {
        super.startUpdates();
        ((TwoButtonBarBinding) getBinding()).label.setTextColor(getTextColor());
        // Unlike the banner, the background color goes on the root view rather than a card.
        getBinding().getRoot().setBackgroundColor(getBackgroundColor());
    }
}

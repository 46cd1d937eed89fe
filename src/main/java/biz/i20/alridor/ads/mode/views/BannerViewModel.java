/*
 * Banner-style countdown that lays two plates and a status label out in a card, on the layout
 * fixed in the constructor. On each status the base class computes, the left plate shows the days
 * or hours amount and the right plate shows the leftover minutes. The label holds the status text
 * and is re-aligned depending on whether any plate is showing. Text and card colors are applied
 * once, right after the base class starts its periodic updates.
 */
package biz.i20.alridor.ads.mode.views;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardPairBinding;
import biz.i20.alridor.binding.ComponentTimeCounterPlateBinding;
import biz.i20.alridor.ads.mode.AdModeView;

public final class BannerViewModel extends CounterViewModel<CardPairBinding> {
    private final int layoutId;

    public BannerViewModel(AdModeView parent) {
        super(parent, AdModeView.ViewMode.BANNER);
        this.layoutId = LayoutIds.component_time_counter_vm_carousel;
    }

    @Override // biz.i20.alridor.ads.mode.views.CounterViewModel
    public void adjustToStatus(CounterStatus status) {
        // Both flags come from the same status, so the right plate is only visible when the left
        // one is: under a day implies counting.
        boolean isCounting = isCounting(status);
        boolean isUnderDay = isUnderDay(status);
        ViewDataBinding plate1Binding = ((CardPairBinding) getBinding()).leftItem;
        View plate1Root = plate1Binding.getRoot();
        ViewExtensionsKt.setVisibleOrGone(plate1Root, isCounting);
        ViewDataBinding plate2Binding = ((CardPairBinding) getBinding()).rightItem;
        View plate2Root = plate2Binding.getRoot();
        ViewExtensionsKt.setVisibleOrGone(plate2Root, isUnderDay);
        // Plates are filled even while hidden; for a non-counting status they get 0 and an empty
        // unit.
        ComponentTimeCounterPlateBinding firstPlate = ((CardPairBinding) getBinding()).leftItem;
        bindPlate(firstPlate, buildLeadText(status));
        ComponentTimeCounterPlateBinding secondPlate = ((CardPairBinding) getBinding()).rightItem;
        bindPlate(secondPlate, buildMinutesText(status));
        // Gravity 5 is Gravity.RIGHT, so the label sits beside visible plates; 17 is
        // Gravity.CENTER when the label stands alone.
        boolean hasPlates = isCounting || isUnderDay;
        TextView label = ((CardPairBinding) getBinding()).textView;
        label.setGravity(hasPlates ? 5 : 17);
        TextView statusLabel = ((CardPairBinding) getBinding()).textView;
        statusLabel.setText(getStatusText(status));
    }

    @Override // biz.i20.alridor.ads.mode.views.CounterViewModel
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override // biz.i20.alridor.ads.mode.views.CounterViewModel
    public void startUpdates() {
        // Runs after createView has set the binding, so getBinding is safe here; colors are set
        // once, not on every tick.
        super.startUpdates();
        ((CardPairBinding) getBinding()).textView.setTextColor(getTextColor());
        ((CardPairBinding) getBinding()).cardView.setCardBackgroundColor(getBackgroundColor());
    }
}

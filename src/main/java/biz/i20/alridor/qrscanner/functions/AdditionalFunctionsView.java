/*
 * Holds the panel's audio and history buttons and forwards their clicks to replaceable callbacks.
 * Each click listener reads the current callback when the click happens, so a presenter can set or
 * swap callbacks after construction without touching the listeners. Both callbacks start as
 * no-ops, so clicks before a presenter sets them do nothing. The Factory inflates the panel layout
 * and finds both buttons by id.
 */
package biz.i20.alridor.qrscanner.functions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;
import app.ui.text.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdditionalFunctionsView extends BaseViewHolder {

    private final View audioBtn;
    private final View historyBtn;

    /**
     * No-op default, so a click before the presenter sets a callback is harmless instead of
     * failing on null.
     */
    private Function0<Unit> onAudioClick = () -> Unit.INSTANCE;

    private Function0<Unit> onHistoryClick = () -> Unit.INSTANCE;


    public final Function0<Unit> getOnAudioClick() {
        return this.onAudioClick;
    }

    public final Function0<Unit> getOnHistoryClick() {
        return this.onHistoryClick;
    }

    public final void setOnAudioClick(Function0<Unit> onAudioClick) {
        this.onAudioClick = onAudioClick;
    }

    public final void setOnHistoryClick(Function0<Unit> onHistoryClick) {
        this.onHistoryClick = onHistoryClick;
    }

    public final void bind(QrAdditionalFunctionsViewVm vm) {
        // Only the audio button's visibility comes from the view model; the history button keeps
        // the state it was inflated with.
        ViewExtensionsKt.setVisibleOrGone(this.audioBtn, vm.getAudioBtnVisible());
    }

    public AdditionalFunctionsView(View root, View audioBtn, View historyBtn) {
        super(root);

        this.audioBtn = audioBtn;
        this.historyBtn = historyBtn;

        audioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The getter is called at click time, so the most recent callback passed to the
                // setter is the one invoked.
                getOnAudioClick().invoke();
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getOnHistoryClick().invoke();
            }
        });
    }

    public static final class Factory extends ViewBinder<AdditionalFunctionsView> {

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            return LayoutInflater.from(ctx).inflate(LayoutIds.view_qr_additional_functions, parent, false);
        }

        @Override
        public AdditionalFunctionsView holderFromView(View v) {
            // Both buttons are cast to MaterialButton but stored only as View, since just click
            // handling and visibility are needed.
            MaterialButton audioBtn = (MaterialButton)v.findViewById(ViewIds.audio_btn);
            MaterialButton historyBtn = (MaterialButton)v.findViewById(ViewIds.history_btn);

            return new AdditionalFunctionsView(
                    v,
                    audioBtn,
                    historyBtn
            );
        }
    }

    public static final Factory factory = new Factory();

}

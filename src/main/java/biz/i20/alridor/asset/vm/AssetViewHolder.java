/*
 * Binds an AssetVm to the attach component. It loads the asset URI into the badge image with
 * Glide, wires the close and reload buttons to the model's callbacks, and sets colors and
 * visibility from the load status. Four helpers each map the process status to one view property,
 * and bind applies them in turn. IDLE and LOADING show the progress indicator, ERROR shows the
 * reload button over a red substrate, and LOADED hides the controls substrate.
 */
package biz.i20.alridor.asset.vm;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import biz.i20.alridor.binding.ComponentChannelInputAttachBinding;
import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.assetqueue.AssetProcess;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import kotlin.jvm.internal.Intrinsics;

public final class AssetViewHolder extends BindingViewHolder<AssetVm, ComponentChannelInputAttachBinding> {
    public AssetViewHolder(ComponentChannelInputAttachBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
    }

    /**
     * IDLE counts as in progress just like LOADING, so the spinner already shows before loading
     * starts; any other status hides it.
     */
    private final int progressVisibility(AssetProcess assetProcess) {
        switch (assetProcess.getStatus()) {
            case LOADING:
            case IDLE: return View.VISIBLE;
        }
        return View.GONE;
    }

    private final int reloadVisibility(AssetProcess assetProcess) {
        switch(assetProcess.getStatus()) {
            case ERROR : return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Only ERROR turns the substrate red; every other status keeps it black.
     */
    private final int substrateColor(AssetProcess assetProcess) {
        switch(assetProcess.getStatus()) {
            case ERROR : return Color.RED;
        }
        return Color.BLACK;
    }

     /**
      * The substrate is hidden for LOADED and stays visible for any other status, so the red error
      * background and the spinner remain on screen.
      */
     private final int controlsVisibility(AssetProcess assetProcess) {
        switch (assetProcess.getStatus()) {
            case LOADED: return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public void bind(AssetVm model) {
        Intrinsics.checkNotNullParameter(model, "model");
        super.bind(model);
        AssetProcess assetProcess = model.getAssetProcess();
        int roundedCornerPx = model.getRoundedCornerPx();

        // A radius of zero or less applies no transformation. For example, 8 rounds the corners by
        // 8 px, while 0 leaves them sharp.
        RequestOptions opts = roundedCornerPx > 0
                ? new RequestOptions().transform(new RoundedCorners(roundedCornerPx))
                : new RequestOptions();
        Intrinsics.checkNotNullExpressionValue(opts, "if (roundedCornerPx > 0)\u2026  } else RequestOptions()");

        com.bumptech.glide.Glide.with(getContext())
                .load(assetProcess.getUri())
                .apply(opts)
                .into(getBinding().badge);

        // New listeners are set on each bind because a recycled holder may now show a different
        // model; each listener captures the model it was created with.
        getBinding().icon.setOnClickListener(new CloseClickListener(model));
        getBinding().reloadBtn.setOnClickListener(new ReloadClickListener(model));

        int controlsSubstate = substrateColor(assetProcess);
        int controlsVisibility = controlsVisibility(assetProcess);
        int reloadButtonVisibility = reloadVisibility(assetProcess);
        int progressVisibility = progressVisibility(assetProcess);

        getBinding().controlsSubstrate.setBackgroundColor(controlsSubstate);
        View view = getBinding().controlsSubstrate;
        Intrinsics.checkNotNullExpressionValue(view, "binding.controlsSubstrate");
        view.setVisibility(controlsVisibility);

        ImageView imageView = getBinding().reloadBtn;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.reloadBtn");
        imageView.setVisibility(reloadButtonVisibility);

        CircularProgressView circularProgressView = getBinding().pg;
        Intrinsics.checkNotNullExpressionValue(circularProgressView, "binding.pg");
        circularProgressView.setVisibility(progressVisibility);
    }
}

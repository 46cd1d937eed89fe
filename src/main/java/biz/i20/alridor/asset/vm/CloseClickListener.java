/*
 * Click listener that passes its captured view model to that model's close callback.
 */
package biz.i20.alridor.asset.vm;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final AssetVm model;

    CloseClickListener(AssetVm model) {
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        model.getOnCloseClick().invoke(model);
    }
}

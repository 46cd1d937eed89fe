/*
 * Click listener that passes its captured view model to that model's reload callback.
 */
package biz.i20.alridor.asset.vm;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final AssetVm model;

    ReloadClickListener(AssetVm model) {
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        model.getOnReloadClick().invoke(model);
    }
}

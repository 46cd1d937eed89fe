/*
 * Hands the stored link and activity to AppUtils.openWebsite each time the attached view is
 * clicked.
 */
package biz.i20.alridor.component.action;

import android.app.Activity;
import android.view.View;

import biz.i20.alridor.util.AppUtils;

final class LinkClickListener implements View.OnClickListener
{
    final Activity activity;
    /**
     * PlaceFactory.Companion.linkClickListener checks this is non-blank before building the
     * listener.
     */
    final String link;

    LinkClickListener(final Activity activity, final String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.INSTANCE.openWebsite(this.activity, this.link);
    }
}

/*
 * Binds a fixed position to a shared callback so one handler can tell which of many views was
 * clicked.
 */
package biz.i20.fire_android.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    final IndexClickCallback callback;
    final int position;

    public interface IndexClickCallback {
        void onItemClick(int position, View view);
    }

    public IndexClickListener(IndexClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Forwards the position stored at construction together with the clicked view.
        this.callback.onItemClick(this.position, view);
    }
}

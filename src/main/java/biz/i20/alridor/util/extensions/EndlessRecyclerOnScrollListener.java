/*
 * Scroll listener for a list using LinearLayoutManager that asks the subclass for the next page
 * when the list gets near its last item. Each scroll event compares the adapter's item count with
 * the count seen at the last load. The loading flag makes onLoadMore fire only once until new
 * items arrive.
 */
package biz.i20.alridor.util.extensions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Starts true so the first scroll records the initial item count before any page is requested.
     */
    private boolean loading = true;
    private int previousTotal;
    private final int visibleThreshold = 5;
    /**
     * Starts at 1 so the first request is for page 2.
     */
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // If a load adds no items, loading stays true and no further page is requested.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // For example, with 40 items, 10 children and the first visible item at 25, we get 40 - 10
        // = 30 <= 25 + 5, so the next page loads.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // End has been reached

            // do pagination, i.e. fetch new data
            currentPage++;
            onLoadMore(currentPage);

            loading = true;
        }
    }
}

/*
 * Scrolls a list so that the focused item sits at the top. It runs only when the header section
 * has no adapter items. A FocusFinder built from the list component's output context picks the
 * index within data.
 */
package biz.i20.alridor.collection.component.data;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import biz.i20.alridor.currentevents.ui.ListViewHolder;
import biz.i20.alridor.timeline.layout.focus.FocusFinder;
import biz.i20.alridor.timeline.layout.focus.FocusFinderFactory;
import biz.i20.alridor.listitem.BaseListItem;

import java.util.List;

public final class ScrollHelper
{
  public static final ScrollHelper INSTANCE = new ScrollHelper();
  
  private ScrollHelper() {}
  
  public final void scrollToPosition(ComponentListPresenter vf, ListViewHolder vh, List<? extends BaseListItem> data)
  {
    int noHeaderItems;
    // Only runs with no header rows, so the index found in data is given to the layout manager
    // with no header offset added.
    if (vf.getHeaderItems().getAdapterItemCount() == 0) {
      noHeaderItems = 1;
    } else {
      noHeaderItems = 0;
    }
    if (noHeaderItems != 0)
    {
      FocusFinder focusFinder = FocusFinderFactory.create(vf.getListComponent().getOutputContext());
      // Without a finder for this output context, nothing scrolls.
      if (focusFinder != null)
      {
        int position = focusFinder.indexOfFocus(data);
        // Zero is skipped because the first item already sits at the top. Negative results are
        // skipped too.
        if (position > 0)
        {
          RecyclerView.LayoutManager layoutManager = vh.getRecyclerView().getLayoutManager();
          if ((layoutManager instanceof LinearLayoutManager))
          {
            ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(position, 0);
          }
          else if ((layoutManager instanceof StaggeredGridLayoutManager))
          {
            ((StaggeredGridLayoutManager)layoutManager).scrollToPositionWithOffset(position, 0);
          }
        }
      }
    }
  }
}

package biz.i20.alridor.poll.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.alridor.slider2.PagerComponent;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * A page of the poll results pager (PollResultSection, voteResult): the voted poll's own component
 * (PollQuizView), which shows the poll's results; it loads them when the page starts.
 */
public final class PollResultSlide extends BaseSlide {
    private final PollQuizView poll;

    public PollResultSlide(PageViewModel<?, ?> obj, PagerComponent parent) {
        super(obj, parent);
        poll = new PollQuizView(obj, this);
        addChild(poll);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return poll.getOrCreateView(ctx, parent);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        poll.onViewCreated(v);
    }
}

/*
 * Builds a vertical section from a fire bar, an optional label bar, a scene bar and a comment
 * panel, and attaches it to the holder's container or, failing that, as the first child of the
 * list's parent. It then links a CommentsPresenter to the panel and fills the RecyclerView with a
 * FastAdapter over that presenter's header and comment items. CommentEmptyMarker hides the list
 * while the adapter has no rows. The static bind is the entry point, and the getters return null
 * until it has run.
 */
package biz.i20.fire_android.comment.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;

import java.util.Arrays;

import biz.i20.fire_android.act.player.PlayerScreenView;
import biz.i20.fire_android.comment.CommentPanel;
import biz.i20.fire_android.comment.Config;
import biz.i20.fire_android.comments.CommentListPresenter;
import biz.i20.fire_android.comments.CommentsPresenter;
import biz.i20.fire_android.widget.firegram.FireBar;
import biz.i20.fire_android.widget.firegram.scenebar.SceneBar;
import kotlin.Unit;

/**
 * The comment section under an act player: the fire bar (rate bar), the label bar and the scene
 * slider of the act above the comment input, and the act's comment list. The player feeds the
 * bars and stamps the input with its position (PlayerScreenView setRelatedHost, setCommentsHost,
 * handleEvent, setCommentsView).
 */
public final class CommentSectionController {
    /**
     * These four fields are set only by bind. labelBar stays null when no holder is passed.
     */
    private CommentPanel commentView;
    private SceneBar sliderPanel;
    private LabelBarHolder labelBar;
    private FireBar rateBar;

    /**
     * Bit 4 of mask: no comment config given, the default one is used.
     */
    public static void bind(CommentSectionController controller, PlayerScreenView player, LabelBarHolder labelBar,
                            Config config, CommentEmptyMarker emptyMarker, CommentContainerHolder container,
                            RecyclerView list, int mask, Object marker) {
        // The bit overrides any config passed in: for example, mask 5 gives 5 & 4 = 4, so a new
        // Config is used.
        if ((mask & 4) != 0) config = new Config();
        controller.bind(player, labelBar, config, emptyMarker, container, list);
    }

    private void bind(PlayerScreenView player, LabelBarHolder labelBar, Config config,
                      CommentEmptyMarker emptyMarker, CommentContainerHolder container, RecyclerView list) {
        Context ctx = list.getContext();
        LinearLayout section = new LinearLayout(ctx);
        section.setOrientation(LinearLayout.VERTICAL);
        rateBar = new FireBar(ctx);
        // The fire bar is 40 dp tall, converted to pixels: at density 2.5 that is 40 * 2.5 = 100
        // px.
        section.addView(rateBar, ViewGroup.LayoutParams.MATCH_PARENT, Math.round(40 * ctx.getResources().getDisplayMetrics().density));
        this.labelBar = labelBar;
        if (labelBar != null) section.addView(labelBar.createBar(ctx));
        sliderPanel = new SceneBar(ctx);
        section.addView(sliderPanel);
        // The text and focus callbacks only return Unit, so the panel's input has no extra
        // listener here.
        commentView = new CommentPanel(player.getActId(), true, player, text -> Unit.INSTANCE,
                focused -> Unit.INSTANCE, config);
        section.addView(commentView.createView(ctx, section));
        ViewGroup holder = container.getContainer();
        // With no container and no ViewGroup parent, the section is built but never attached.
        if (holder != null) {
            holder.addView(section);
        } else if (list.getParent() instanceof ViewGroup) {
            ((ViewGroup) list.getParent()).addView(section, 0);
        }

        CommentsPresenter comments = new CommentsPresenter(player.getActId(), player.observeFiregramInfo(), player);
        comments.bindActComment(commentView);
        CommentListPresenter listPresenter = comments.getOrCreateRouter(ctx, comment -> false);
        // Header items come before the comment items, so headers stay above the comments in the
        // list.
        java.util.List adapters = Arrays.asList(listPresenter.getHeaderItems(), listPresenter.getCommentItems());
        FastAdapter adapter = FastAdapter.Companion.with(adapters);
        adapter.addEventHooks(listPresenter.getDelegates());
        list.setLayoutManager(new LinearLayoutManager(ctx));
        list.setAdapter(adapter);
        // Insertions, removals and full changes are the events that can change the row count, so
        // each of them re-checks emptiness.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                emptyMarker.update(list, adapter.getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                emptyMarker.update(list, adapter.getItemCount());
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                emptyMarker.update(list, adapter.getItemCount());
            }
        });
        // Applies the initial visibility before any adapter event arrives.
        emptyMarker.update(list, adapter.getItemCount());
    }

    public CommentPanel getCommentView() {
        return commentView;
    }

    public SceneBar getSliderPanel() {
        return sliderPanel;
    }

    public LabelBarHolder getLabelBar() {
        return labelBar;
    }

    public FireBar getRateBar() {
        return rateBar;
    }
}

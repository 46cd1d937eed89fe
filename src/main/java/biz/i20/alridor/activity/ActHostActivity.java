/*
 * Hosts a full-screen player for one act inside this component's frame. The act comes either from
 * a JSON-serialized part stored in the component object or, when that is absent, from a remote
 * fetch by stream key that is mapped to a part and delivered on the main thread. showPlayer builds
 * the player view, wires a comment section into it and then stores the player. The lifecycle
 * overrides forward pause, resume, start, configuration changes and destroy to the player, and do
 * nothing while it is still null.
 */
package biz.i20.alridor.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import biz.alridor.ids.StringIds;
import biz.talretix.fire_android.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.translation.ShareHandler;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.fire_android.act.player.PlayerScreenView;
import biz.i20.fire_android.comment.ui.CommentContainerHolder;
import biz.i20.fire_android.comment.ui.CommentEmptyMarker;
import biz.i20.fire_android.comment.ui.CommentSectionController;
import biz.i20.fire_android.comment.ui.LabelBarHolder;
import biz.i20.fire_android.partitem.ActivityPart;
import biz.i20.fire_android.repository2.ContentRemoteRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The "ACT_COMPONENT": plays one act (or one part of it) full screen in the fire player. The act
 * comes with the component object, or is imported by its stream key when the view is created.
 */
public final class ActHostActivity extends ViewComponentBase {
    public static final Companion companion = new Companion();
    /**
     * TYPE marks the objects built by Companion as this component, and the two parameter keys name
     * the payloads that onViewCreated reads back.
     */
    private static final String TYPE = "ACT_COMPONENT";
    private static final String PARAM_ACTIVITY_PART = "PARAM_ACTIVITY_PART";
    private static final String PARAM_STREAM_KEY = "PARAM_STREAM_KEY";

    private FrameLayout frame;
    /**
     * Null until showPlayer finishes, so lifecycle calls that arrive before a fetched act is ready
     * skip the player.
     */
    private PlayerScreenView player;

    public ActHostActivity(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // createView runs before onViewCreated, so the frame exists by the time showPlayer swaps
        // the player view into it.
        frame = new FrameLayout(ctx);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        String json = getComponentObject().getString(PARAM_ACTIVITY_PART);
        // A stored part takes precedence, and the stream key is read only when no part JSON is
        // present.
        if (json != null) {
            showPlayer(new Gson().fromJson(json, ActivityPart.class));
            return;
        }
        String streamKey = getComponentObject().getString(PARAM_STREAM_KEY);
        // The fetched act is observed on the main thread because showPlayer creates and attaches
        // views. On failure the error is logged and the try-again message is shown instead of a
        // player.
        connect(new ContentRemoteRepository().fetchUrlResult(streamKey)
                .map(bundle -> new ActivityPart(bundle.getAct()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlayer, e -> {
                    timber.log.Timber.e(e);
                    showErrorRes(StringIds.try_again_later);
                }));
    }

    private void showPlayer(ActivityPart part) {
        ScreenActivity a = getCurrentActivity();
        PlayerScreenView player = new PlayerScreenView(a, part, null, null, new ShareHandler(this));
        // Passing null means no saved state is restored, so the player always starts fresh.
        player.onRestoreState(null);
        View playerView = player.createView(a, frame);
        player.onResume();
        // Clearing first makes a repeated showPlayer replace the earlier player view instead of
        // stacking on top of it.
        frame.removeAllViews();
        frame.addView(playerView);
        CommentSectionController section = new CommentSectionController();
        // The section binds to the comment container and list found inside playerView, so this
        // must come after createView. Its comment view, panel, label bar and rate bar are then
        // handed to the player before initView.
        CommentSectionController.bind(section, player, new LabelBarHolder(player.getLabelClickListener(), player.getLabelMoveListener()), null,
                new CommentEmptyMarker(), new CommentContainerHolder(playerView.findViewById(ViewIds.comment_container)), playerView.findViewById(ViewIds.list), 4, null);
        player.setCommentsView(section.getCommentView());
        player.handleEvent(section.getSliderPanel());
        player.setCommentsHost(section.getLabelBar());
        player.setRelatedHost(section.getRateBar());
        player.initView(playerView);
        // The field is assigned last, so the lifecycle forwards only ever reach a fully wired
        // player.
        this.player = player;
    }

    @Override
    public boolean isBusy() {
        // While the player is in fullscreen, the answer is whatever its fullscreen toggle returns
        // rather than the base answer.
        if (player != null && player.isFullscreenEnabled()) {
            return player.onFullscreenTogglePressed();
        }
        return super.isBusy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.handleConfigurationChange(newConfig);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (player != null) {
            player.bindNavigator();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.clearPlayer();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** The component that imports the act by its stream key and plays it. */
        public final ViewComponentObject create(String streamKey) {
            // Both factories build the same object shape and differ only in which key they set.
            // That key decides which path onViewCreated takes.
            ViewComponentObject obj = new ViewComponentObject(null, 1, null);
            obj.setType(TYPE);
            obj.putValue(PARAM_STREAM_KEY, streamKey);
            return obj;
        }

        /** The component that plays the given act part. */
        public final ViewComponentObject fromPart(ActivityPart part) {
            ViewComponentObject obj = new ViewComponentObject(null, 1, null);
            obj.setType(TYPE);
            // The part is stored as Gson JSON, which onViewCreated turns back into an ActivityPart
            // with Gson.
            obj.putValue(PARAM_ACTIVITY_PART, new Gson().toJson(part));
            return obj;
        }
    }
}

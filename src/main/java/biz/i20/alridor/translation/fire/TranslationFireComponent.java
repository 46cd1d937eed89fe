/*
 * Builds the comment section view for a translation screen. createView inflates a fixed layout
 * and, only when the parent component is a TranslationComponent, binds a CommentSectionController
 * between that parent's player view and the layout's input wrapper and list, then hands the
 * controller's views back to the player. Factory produces the ViewComponentObject, typed
 * "TRANSLATION_FIRE", that this screen is built from.
 */
package biz.i20.alridor.translation.fire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.translation.TranslationComponent;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Broadcast;
import biz.i20.fire_android.comment.ui.CommentContainerHolder;
import biz.i20.fire_android.comment.ui.CommentEmptyMarker;
import biz.i20.fire_android.comment.ui.CommentSectionController;
import biz.i20.fire_android.comment.ui.LabelBarHolder;
import biz.i20.fire_android.act.player.PlayerScreenView;

public final class TranslationFireComponent extends EntityScreen {

    public static final Factory factory = new Factory();

    public TranslationFireComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        final View root =
                LayoutInflater.from(ctx)
                        .inflate(LayoutIds.view_translation_fire_component, parent, false);

        // The parent is looked up each time the view is created; any other parent type, or none,
        // yields the bare inflated layout with no comment wiring.
        final Component rawParent = getParent();
        final TranslationComponent translationComponent =
                rawParent instanceof TranslationComponent ? (TranslationComponent) rawParent : null;
        if (translationComponent != null) {
            final CommentSectionController sectionController = new CommentSectionController();
            final PlayerScreenView playerView = translationComponent.getPlayer();
            // A missing player fails here with a NullPointerException rather than later inside
            // bind.
            Objects.requireNonNull(playerView);
            // In fullscreen no label bar is built and null is passed to bind in its place.
            final LabelBarHolder labelBar =
                    playerView.isFullscreen()
                            ? null
                            : new LabelBarHolder(
                            playerView.getLabelClickListener(), playerView.getLabelMoveListener());
            final CommentContainerHolder container =
                    new CommentContainerHolder(root.findViewById(ViewIds.comment_input_wrapper));
            // The getters called after this read the controller as bind left it, so they must stay
            // below this call.
            CommentSectionController.bind(
                    sectionController,
                    playerView,
                    labelBar,
                    null,
                    new CommentEmptyMarker(),
                    container,
                    root.findViewById(ViewIds.list),
                    4,
                    null);
            // Each view the controller exposes is given to the player, so the player and the
            // comment list work through one controller.
            playerView.setCommentsView(sectionController.getCommentView());
            playerView.handleEvent(sectionController.getSliderPanel());
            playerView.setCommentsHost(sectionController.getLabelBar());
            playerView.setRelatedHost(sectionController.getRateBar());
        }

        return root;
    }

    public static final class Factory {

        /**
         * Each call makes a new wrapper around the broadcast, tagged with this screen's type
         * string.
         */
        public final ViewComponentObject create(Broadcast t) {
            ViewComponentObject obj = new ViewComponentObject(t);
            obj.setType("TRANSLATION_FIRE");
            return obj;
        }

        private Factory() {}
    }
}

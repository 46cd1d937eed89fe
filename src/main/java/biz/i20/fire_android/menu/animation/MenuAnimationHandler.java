/*
 * Animates the sub-action items of a circular floating action menu, skipping any view registered
 * as hidden. Opening moves each visible item out from the menu centre to its place while it grows,
 * fades in and spins; closing runs the reverse. Each item animator reports its end or cancel
 * through ItemAnimatorListener to finishItemAnimation, which calls the inherited
 * restoreSubActionViewAfterAnimation, and hidden items get the same call posted after the time
 * their animation would have taken. The animating flag is set at the start and cleared directly
 * only when no item is visible; otherwise a LastAnimationListener is attached to one animator.
 */
package biz.i20.fire_android.menu.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;


import java.util.ArrayList;
import java.util.Objects;

public final class MenuAnimationHandler extends com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler {

    /**
     * Compared by equals through ArrayList.contains and remove; adding the same view twice stores
     * it twice, so a single removeHiddenView call leaves it hidden.
     */
    private final ArrayList<View> hiddenViews = new ArrayList<>();

    public final void addHiddenView(View item) {
        hiddenViews.add(item);
    }


    public final void removeHiddenView(View item) {
        hiddenViews.remove(item);
    }

    /**
     * Routes both normal end and cancellation to finishItemAnimation, so a cancelled animation
     * still restores its item; start and repeat need no action.
     */
    protected final class ItemAnimatorListener implements Animator.AnimatorListener {
        private final com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Item subActionItem;
        private final ActionType actionType;



        public ItemAnimatorListener(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Item subActionItem, ActionType actionType) {
            this.subActionItem = subActionItem;
            this.actionType = actionType;
        }

        public void onAnimationEnd(Animator animation) {
            MenuAnimationHandler.finishItemAnimation(MenuAnimationHandler.this, this.subActionItem, this.actionType);
        }

        public void onAnimationCancel(Animator animation) {
            MenuAnimationHandler.finishItemAnimation(MenuAnimationHandler.this, this.subActionItem, this.actionType);
        }

        public void onAnimationStart(Animator animation) {
        }

        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Shared by the item listeners and the delayed runnables, so visible and hidden items finish
     * through the same inherited restore call.
     */
    public static final void finishItemAnimation(MenuAnimationHandler handler, com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Item item, ActionType actionType) {
        handler.restoreSubActionViewAfterAnimation(item, actionType);
    }

    public void animateMenuClosing(final Point center) {
        // Throws NullPointerException before the animating flag is set, so a handler with no menu
        // is never left marked as animating.
        Objects.requireNonNull(this.menu, "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");

        this.setAnimating(true);
        ObjectAnimator animator = null;
        // Counts every sub-item, hidden ones included, so each start delay follows the item's
        // position in the menu.
        int i = 0;


        for (com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Item item : this.menu.getSubActionItems())
        {

            if(!hiddenViews.contains(item.view))
            {
                // The end translation is the negative of the item's offset from the centre: with
                // item.x 300, width 60 and center.x 200, TRANSLATION_X ends at -(300 - 200 + 30) =
                // -130.
                PropertyValuesHolder pvhX =
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -(item.x- center.x + item.width / 2));
                PropertyValuesHolder pvhY =
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(item.y - center.y + item.height / 2));
                PropertyValuesHolder pvhR =
                        PropertyValuesHolder.ofFloat(View.ROTATION, -720f);
                PropertyValuesHolder pvhsX =
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0F);
                PropertyValuesHolder pvhsY =
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0F);
                PropertyValuesHolder pvhA =
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0F);
                final ObjectAnimator itemAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(item.view, pvhX, pvhY, pvhR, pvhsX, pvhsY, pvhA);

                itemAnimator.setDuration((long) 500);
                itemAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                itemAnimator.addListener((Animator.AnimatorListener) (new ItemAnimatorListener(item,
                        ActionType.CLOSING)));
                // Keeps the first visible item's animator: it has the largest start delay and the
                // same 500 ms duration as the rest, so it ends last and receives
                // LastAnimationListener below.
                if (animator == null) {
                    animator = itemAnimator;
                }

                com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu = this.menu;
                // Staggers starts from the end of the list: with 4 items, items 0 to 3 start after
                // 80, 60, 40 and 20 ms, so item 0 finishes at 80 + 500 = 580 ms.
                itemAnimator.setStartDelay((long) ((menu.getSubActionItems().size() - i) * 20));
                itemAnimator.start();


            } else {
                // A hidden item is not animated but is still finished after its stagger delay plus
                // the 500 ms duration, so it is restored in step with its neighbours.
                item.view.postDelayed(new Runnable() {
                    public final void run() {
                        MenuAnimationHandler.finishItemAnimation(MenuAnimationHandler.this, item, ActionType.CLOSING);
                    }
                }, (long) ((this.menu.getSubActionItems().size() - i) * 20 + 500));
            }
            i++;
        }

        // With no visible item there is no animator to carry a listener, so the flag is cleared
        // here instead.
        if (animator != null) {
            animator.addListener((Animator.AnimatorListener) (new LastAnimationListener()));
            return;
        }
        this.setAnimating(false);

    }

    public void animateMenuOpening(final Point center) {
        Objects.requireNonNull(this.menu, "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
        this.setAnimating(true);
        ObjectAnimator animator = null;
        int i = 0;
        for (com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Item item : this.menu.getSubActionItems())
        {
            if(! hiddenViews.contains(item.view)) {
                // The holders give only end values, so the animator would start from the view's
                // current scale and alpha; zeroing them first keeps the item invisible while it
                // waits out its start delay.
                item.view.setScaleX(0f);
                item.view.setScaleY(0f);
                item.view.setAlpha(0f);

                // The positive of the closing offset, so the item in the example above ends at
                // +130.
                PropertyValuesHolder pvhX =
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, item.x - center.x + item.width / 2);
                PropertyValuesHolder pvhY =
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, item.y - center.y + item.height / 2);
                PropertyValuesHolder pvhR =
                        PropertyValuesHolder.ofFloat(View.ROTATION, 720f);
                PropertyValuesHolder pvhsX =
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F);
                PropertyValuesHolder pvhsY =
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F);
                PropertyValuesHolder pvhA =
                        PropertyValuesHolder.ofFloat(View.ALPHA, 1.0F);
                ObjectAnimator itemAnimator =
                        ObjectAnimator.ofPropertyValuesHolder(item.view, pvhX, pvhY, pvhR, pvhsX, pvhsY, pvhA);

                itemAnimator.setDuration((long) 500);
                // A tension of 0.9 lets each item pass its place slightly before settling back.
                itemAnimator.setInterpolator(new OvershootInterpolator(0.9F));
                ItemAnimatorListener itemAnimatorListener = new ItemAnimatorListener(item,
                        ActionType.OPENING);
                itemAnimator.addListener((Animator.AnimatorListener) (itemAnimatorListener));

                com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu = this.menu;
                itemAnimator.setStartDelay((long) ((menu.getSubActionItems().size() - i) * 20));
                itemAnimator.start();
                // Taken after start here, but it is still the first visible item and so the one
                // with the longest delay.
                if (animator == null) {
                    animator = itemAnimator;
                }
            } else {
                item.view.postDelayed(new Runnable() {
                    public final void run() {
                        MenuAnimationHandler.finishItemAnimation(MenuAnimationHandler.this, item, ActionType.CLOSING);
                    }
                }, (long) ((this.menu.getSubActionItems().size() - i) * 20 + 500));
            }
            i++;
        }

        // Same rule as closing: the flag is cleared directly only when no item was animated.
        if (animator != null) {
            animator.addListener((Animator.AnimatorListener) (new LastAnimationListener()));
        } else {
            this.setAnimating(false);
        }

    }
}

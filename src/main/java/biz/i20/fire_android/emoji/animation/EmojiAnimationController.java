/*
 * Turns the fire button's touches into the abstract callbacks and renders the presenter's states
 * as animations. The constructor builds a horizontal emoji row inside the container, hides it,
 * hooks the button's touch listener and starts the idle ripple. setEmojiList fills two tag-keyed
 * maps, of views and of data, in list order. markEmojiAt hit-tests those views against the finger
 * and reports mark changes through onEmojiReleased, while setListState gates that hit-testing and
 * drops the mark when the panel hides. setControllerState and animateEmojiState only animate; the
 * subclass decides what the callbacks do.
 */
package biz.i20.fire_android.emoji.animation;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tracking.Trackable;
import biz.i20.fire_android.comment2.EmojiPanel;
import biz.i20.fire_android.emoji.EmojiData;
import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground;
import biz.i20.fire_android.widget.ripplebackground.RippleBackground2;

/**
 * Animates the live fire button and its emoji panel. Touches on the button are reported as
 * onButtonTouched(0) (finger down) and onButtonTouched(1) (finger up); while the panel is open,
 * sliding over an emoji marks it (onEmojiReleased(emoji, true)) and leaving it unmarks it, and a
 * tap on an emoji sends it (onEmojiPressed).
 */
public abstract class EmojiAnimationController {
    /**
     * Scale of a marked emoji, and the peak of its click pulse.
     */
    private static final float MARKED_SCALE = 1.3f;

    private final Activity activity;
    private final RippleBackground2 idleRipple;
    private final FrameLayout emojiContainer;
    private final CircleAnimationBackground emojiRipple;
    private final ImageView fireButton;
    private final View disabledOverlay;
    private final Trackable owner;
    private final LinearLayout emojiRow;
    /**
     * Both maps are keyed by emoji tag and keep insertion order, so hit-testing goes through the
     * row in order and the first view containing the point wins.
     */
    private final Map<String, ImageView> emojiViews = new LinkedHashMap<>();
    private final Map<String, EmojiData> emojis = new LinkedHashMap<>();
    /**
     * Latest visibility passed to setListState; while it is HIDDEN, finger moves do no
     * hit-testing.
     */
    private EmojiPanel.PanelVisibility listState = EmojiPanel.PanelVisibility.HIDDEN;
    /**
     * Tag last reported as marked; each move is compared against it so that only changes trigger
     * callbacks.
     */
    private String markedTag;

    public EmojiAnimationController(Activity activity, RippleBackground2 idleRipple, FrameLayout emojiContainer,
                                    CircleAnimationBackground emojiRipple, ImageView fireButton, View disabledOverlay,
                                    Trackable owner) {
        this.activity = activity;
        this.idleRipple = idleRipple;
        this.emojiContainer = emojiContainer;
        this.emojiRipple = emojiRipple;
        this.fireButton = fireButton;
        this.disabledOverlay = disabledOverlay;
        this.owner = owner;
        this.emojiRow = new LinearLayout(activity);
        emojiRow.setOrientation(LinearLayout.HORIZONTAL);
        emojiContainer.addView(emojiRow, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Stays hidden until setListState shows it.
        emojiContainer.setVisibility(View.GONE);
        fireButton.setOnTouchListener(this::onButtonTouch);
        idleRipple.start();
    }

    public abstract void onEmojiPressed(EmojiData emojiData);

    public abstract void onEmojiReleased(EmojiData emojiData, boolean selected);

    public abstract void onButtonTouched(int pointerId);

    /**
     * Returns true for down, move, up and cancel so the button keeps the whole gesture; moves
     * still arrive here after the finger slides off the button onto the panel.
     */
    private boolean onButtonTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onButtonTouched(0);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listState != EmojiPanel.PanelVisibility.HIDDEN) {
                    // Raw coordinates rather than button-relative ones, because the emoji views
                    // lie outside the button.
                    markEmojiAt(event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled like a lift, so an interrupted gesture still ends the press.
            case MotionEvent.ACTION_CANCEL:
                onButtonTouched(1);
                return true;
            default:
                return false;
        }
    }

    /** The emoji under the finger is marked, the one it left unmarked. */
    private void markEmojiAt(float rawX, float rawY) {
        String under = null;
        Rect bounds = new Rect();
        for (Map.Entry<String, ImageView> entry : emojiViews.entrySet()) {
            entry.getValue().getGlobalVisibleRect(bounds);
            if (bounds.contains((int) rawX, (int) rawY)) {
                under = entry.getKey();
                break;
            }
        }
        // No change means no callback, for example staying off all emojis or staying on the same
        // tag. Moving from A to B reports A unmarked, then B marked; moving off all emojis reports
        // only A unmarked.
        if (under == null ? markedTag == null : under.equals(markedTag)) return;
        if (markedTag != null) onEmojiReleased(emojis.get(markedTag), false);
        markedTag = under;
        if (under != null) onEmojiReleased(emojis.get(under), true);
    }

    public void setControllerState(EmojiPanel.EmojiButtonState state) {
        // Only DISABLED disables the button and shows the overlay; every other state re-enables
        // it.
        boolean disabled = state == EmojiPanel.EmojiButtonState.DISABLED;
        fireButton.setEnabled(!disabled);
        disabledOverlay.setVisibility(disabled ? View.VISIBLE : View.GONE);
        switch (state) {
            case IDLE:
                fireButton.animate().scaleX(1f).scaleY(1f).start();
                // Guarded so a return to IDLE does not restart a ripple that is already running.
                if (!idleRipple.isRunning()) idleRipple.start();
                break;
            case PUSHED:
                idleRipple.stop();
                fireButton.animate().scaleX(0.9f).scaleY(0.9f).start();
                break;
            case CLICKED:
                // Click pulse: grows to 1.1, then settles back to 1.
                fireButton.animate().scaleX(1.1f).scaleY(1.1f)
                        .withEndAction(() -> fireButton.animate().scaleX(1f).scaleY(1f).start()).start();
                break;
            case SELECT_EMOJI:
                idleRipple.stop();
                break;
            case DISABLED:
                idleRipple.stop();
                break;
        }
    }

    /** One view per emoji, in the panel above the button. */
    public void setEmojiList(List<EmojiData> emojiList) {
        emojiRow.removeAllViews();
        emojiViews.clear();
        emojis.clear();
        // 48 dp in pixels; a density of 2.0, for example, gives 96 px squares.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        int count = 0;
        for (EmojiData emoji : emojiList) {
            // count++ compares before incrementing, so if the max count were 5 the sixth emoji
            // would break the loop, and at most maxCount views are built.
            if (count++ >= EmojiPanel.DEFAULT_CONFIG.getMaxCount()) break;
            ImageView view = new ImageView(activity);
            Glide.with(activity).load(emoji.getPictureUri()).into(view);
            // A tap sends this emoji through onEmojiPressed, apart from marking by sliding.
            view.setOnClickListener(v -> onEmojiPressed(emoji));
            emojiRow.addView(view, new LinearLayout.LayoutParams(size, size));
            // With a duplicate tag, the later emoji replaces the map entries while both views stay
            // in the row.
            emojiViews.put(emoji.getEmojiTag(), view);
            emojis.put(emoji.getEmojiTag(), emoji);
        }
    }

    public void setListState(EmojiPanel.PanelVisibility state) {
        listState = state;
        if (state == EmojiPanel.PanelVisibility.HIDDEN) {
            // The mark is forgotten without calling onEmojiReleased, so the next opening starts
            // with nothing marked.
            markedTag = null;
            emojiContainer.setVisibility(View.GONE);
            emojiRipple.stop();
        } else {
            emojiContainer.setVisibility(View.VISIBLE);
            if (!emojiRipple.isRunning()) emojiRipple.start();
        }
    }

    public void animateEmojiState(String emojiTag, EmojiPanel.EmojiSelectionState state) {
        ImageView view = emojiViews.get(emojiTag);
        // Tags without a view in the current list are ignored.
        if (view == null) return;
        switch (state) {
            case SELECTED:
                view.animate().scaleX(MARKED_SCALE).scaleY(MARKED_SCALE).start();
                break;
            case UNSELECTED:
                view.animate().scaleX(1f).scaleY(1f).start();
                break;
            case CLICKED:
                // The same pulse as the button click, at the marked scale.
                view.animate().scaleX(MARKED_SCALE).scaleY(MARKED_SCALE)
                        .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).start()).start();
                break;
        }
    }
}

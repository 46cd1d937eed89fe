/*
 * Holds the position, look and hit area of one cluster's marker in the label strip. A marker is an
 * icon circle of user_label_radius, a count of its labels above it, and a rope line down to the
 * container's bottom edge. The constructor loads colours and sizes, places the marker from the
 * container's size, padding and duration, and starts a Glide load of the cluster's icon.
 * updatePassed and setSelected change the alpha and tint of the paints and icon, which the
 * container picks up when it re-records its picture.
 */
package biz.i20.fire_android.widget.firegram.labelbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import biz.talretix.fire_android.ColorRes;
import biz.talretix.fire_android.DimenRes;
import biz.i20.fire_android.widget.firegram.model.Cluster;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import java.util.List;

public class LabelMarker {
    private final boolean editMode;
    private Paint ropePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Cluster<FiregramLabel> cluster;
    private float posX;
    private float posY;
    private float anchorX;
    private int radius;
    private int pressedColor;
    private Drawable icon;
    private String countText;
    private LabelContainer container;
    private boolean selected;
    private int textStyle;
    private int textPadding;
    /**
     * Starts true, so a marker that is already reached keeps the paints' default full alpha, since
     * updatePassed only changes alpha on a flip.
     */
    private boolean visible = true;

    private final Context context;

    public LabelMarker(Context context, LabelContainer container, Cluster<FiregramLabel> cluster, int textStyle, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
        this.container = container;
        this.cluster = cluster;
        this.textStyle = textStyle;
        loadResources();
        updatePassed(container.getPassed());
    }

    private long getTime() {
        return cluster.getTime();
    }

    private void loadResources() {
        Resources res = context.getResources();
        radius = res.getDimensionPixelSize(DimenRes.user_label_radius);
        textPadding = res.getDimensionPixelSize(DimenRes.label_cluster_text_padding);

        pressedColor = ContextCompat.getColor(context, ColorRes.label_bg_pressed);
        // Text style 0 gives dark text and any other value light text; only 1 adds a shadow.
        textPaint.setColor(ContextCompat.getColor(context, (textStyle == 0) ? ColorRes.text_dark_primary : ColorRes.text_light_primary));
        if (textStyle == 1) {
            textPaint.setShadowLayer(5.0f, 2.0f, 2.0f, Color.BLACK);
        }
        textPaint.setTextSize(res.getDimensionPixelSize(DimenRes.label_cluster_text_size));
        ropePaint.setColor(ContextCompat.getColor(context, ColorRes.label_rope_color));
        ropePaint.setStrokeWidth(res.getDimensionPixelSize(DimenRes.label_rope_width));
        layout();
    }

    private void layout() {
        final int paddingLeft = container.getPaddingLeft();
        final int availableSizeX = container.getMeasuredWidth() - paddingLeft - container.getPaddingRight();
        final long duration = container.getDuration();

        // Without a width or duration the position stays at zero and no icon or count text is set.
        final boolean shouldPresent = availableSizeX > 0 && duration > 0;

        if (shouldPresent) {
            // For example, padding 10 on each side of 820 px leaves 800, so a cluster at 4000 of
            // 10000 sits at 10 + 320 = 330.
            posX = paddingLeft + availableSizeX * (getTime() / (float) duration);
            anchorX = posX;
            // The centre sits one radius plus the text size and its padding below the top, which
            // leaves room for the count above.
            posY = radius + textPaint.getTextSize() + textPadding;

            if (!editMode) {
                Glide.with(context)
                        .load(cluster.getIcon(context))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                // The icon arrives later in this callback. Its bounds are a square
                                // twice the radius wide, centred on the anchor, and the current
                                // selection tint is reapplied.
                                icon = drawable;
                                int x = (int) (anchorX - radius);
                                int y = (int) (posY - radius);
                                int mx = (int) (anchorX + radius);
                                int my = (int) (posY + radius);
                                icon.setBounds(x, y, mx, my);
                                icon.setAlpha((int) ((visible ? 1.0f : 0.5f) * 255));
                                LabelMarker.this.setSelected(selected);
                                // Requests a new layout, so the container's onMeasure reclusters
                                // and re-records its picture.
                                container.requestLayout();
                            }
                        });
            }

            final int clusterSize = cluster.size();
            // One label shows no count and 2 to 99 show the number; above 99, for example 150,
            // shows "99+".
            if (clusterSize <= 1) {
                countText = null;
            } else if (clusterSize > 99) {
                countText = "99+";
            } else {
                countText = String.valueOf(clusterSize);
            }
        }
    }

    int compareByTime(LabelMarker other) {
        // Only the sign of the result is used, to order markers by time.
        return (int) (getTime() - other.getTime());
    }

    void draw(Canvas canvas) {
        // The rope runs from the bottom of the icon circle to the container's measured bottom.
        canvas.drawLine(posX, posY + radius, posX, container.getMeasuredHeight(), ropePaint);

        if (icon != null) {
            icon.draw(canvas);
        }

        if (!TextUtils.isEmpty(countText)) {
            // Centres the text on posX, with its baseline textPadding above the top of the icon
            // circle.
            float textCenter = posX - textPaint.measureText(countText) / 2;
            float textPosY = posY - radius - textPadding;
            canvas.drawText(countText, textCenter, textPosY, textPaint);
        }
    }

    Cluster<FiregramLabel> getCluster() {
        return cluster;
    }

    public List<FiregramLabel> getLabels() {
        return cluster.getItems();
    }

    boolean containsPoint(float posX, float posY) {
        // A hit must be strictly inside the icon circle. For example, radius 16 and an offset of
        // (10, 12) give 100 + 144 = 244 < 256, which is a hit.
        return Math.pow(posX - anchorX, 2) + Math.pow(posY - this.posY, 2) < Math.pow(radius, 2);
    }

    boolean isSelected() {
        return selected;
    }

    public boolean updatePassed(long passed) {
        final long time = getTime();
        // Nothing counts as reached while passed is zero. A reached marker draws at alpha 255 and
        // others at 127.
        final boolean newVisible = passed > 0 && time <= passed;
        if (newVisible != visible) {
            visible = newVisible;
            final float visibility = (visible) ? 1.0f : 0.5f;
            final int alpha = (int) (visibility * 255);
            // An icon that loads later takes the current alpha when it arrives.
            if (icon != null) {
                icon.setAlpha(alpha);
            }
            textPaint.setAlpha(alpha);
            ropePaint.setAlpha(alpha);
            // True only when visibility flipped, which tells the container to re-record its
            // picture.
            return true;
        }
        return false;
    }

    void setSelected(boolean selected) {
        this.selected = selected;

        // SRC_ATOP paints pressedColor over the icon's opaque pixels, and the transparent colour
        // leaves it unchanged. Without an icon only the flag is kept, and it is applied when the
        // icon loads.
        int colorFilter = selected ? pressedColor : Color.TRANSPARENT;
        if (icon != null) {
            icon.setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP));
        }
    }
}

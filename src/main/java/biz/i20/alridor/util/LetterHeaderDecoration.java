/*
 * Decorates a RecyclerView by giving each item in one index range a left inset and drawing a
 * letter in that gutter. The range starts right after the header items and spans the component
 * items, and groupResolver supplies both counts anew on every call. onDraw draws the first visible
 * item's letter at a sticky height while the next item shares its code. It then draws a letter
 * beside each later visible item whose code differs from the last one. letterProvider supplies the
 * letter codes and texts by index within the range.
 */
package biz.i20.alridor.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.DimenRes;
import biz.i20.alridor.api.ErrorCodeMapper;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;

/**
 * Разметка в {@link androidx.recyclerview.widget.RecyclerView} для заголовка с буквами.
 */
public class LetterHeaderDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    private int leftMargin; // Отступ от левого края для буквы
    private int letterX; // Позиция буквы
    private ErrorCodeMapper letterProvider;
    private ComponentListPresenter groupResolver;
    /**
     * Baseline for the sticky letter. It stays null until the first onDraw that has children and
     * is never recomputed after that.
     */
    private Integer stickyY;


    public LetterHeaderDecoration(Context context, ErrorCodeMapper letterProvider,
                                  ComponentListPresenter groupResolver) {
        this.letterProvider = letterProvider;
        final Resources r = context.getResources();

        paint.setColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.hint_text_color));
        paint.setTextSize(r.getDimensionPixelSize(DimenRes.user_decorator_letter_size));

        leftMargin = r.getDimensionPixelOffset(DimenRes.user_decorator_left_margin);
        letterX = r.getDimensionPixelOffset(DimenRes.user_decorator_letter_x);

        this.groupResolver = groupResolver;
    }

    private int getCenterY(View v) {
        return v.getTop() + v.getHeight() / 2;
    }

    private boolean isInHeaderRange(int position) {

        int firstHeaderIndex = groupResolver.getHeaderItems().getAdapterItemCount();
        // The range excludes lastHeaderIndex itself, so it spans count positions; with first 2
        // and count 3 it is 2..4.
        int lastHeaderIndex = firstHeaderIndex + groupResolver.getComponentItems().getAdapterItemCount();

        return position >= firstHeaderIndex && position < lastHeaderIndex;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.NO_POSITION (-1) lies below the range start, since that start is an item
        // count of at least 0, so such views get no inset.
        final int pos = parent.getChildAdapterPosition(view);

        if (isInHeaderRange(pos)) {
            outRect.set(leftMargin, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        if (childCount == 0) {
            return;
        }

        final View firstView = parent.getChildAt(0);
        final int firstPos = parent.getChildAdapterPosition(firstView);
        int currentLetterCode = -1;

        int firstHeaderPosition = groupResolver.getHeaderItems().getAdapterItemCount();

        if (stickyY == null) {
            // Если отступ ещё не вычислен, суммируем высоты элементов до первого элемента с буквой
            View child = parent.getChildAt(0);
            int offset = 0;

            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);

                if (isInHeaderRange(pos)) {
                    break;
                }

                offset += child.getHeight();
            }

            // Центр первого элемента с буквой
            int ifpsCenter = getCenterY(child);
            // Example: two children of height 100 above a first in-range child with top 200 and
            // height 80 give a center of 240, an offset of 200 and a stickyY of 40. If no visible
            // child is in range, child ends as the last one and offset includes every child's
            // height.
            stickyY = ifpsCenter - offset;
        }

        if (isInHeaderRange(firstPos)) {
            int firstCharIndex = firstPos - firstHeaderPosition;
            // The assignment runs whenever childCount > 1, so the loop below starts from the first
            // item's code and skips following items that repeat it. With a single child it stays
            // -1 and the loop does not run.
            if (childCount > 1
                    && (currentLetterCode = letterProvider.mapErrorCode(firstCharIndex))
                    == letterProvider.mapErrorCode(firstCharIndex + 1)) {
                // Next item has the same letter: draw it at the sticky position
                c.drawText(letterProvider.mapErrorMessage(firstCharIndex), letterX, stickyY, paint);
            } else {
                //draw as usual
                c.drawText(letterProvider.mapErrorMessage(firstCharIndex), letterX, getCenterY(firstView), paint);
            }

        }

        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            final int charIndex = pos - firstHeaderPosition;

            // Only in-range items whose code differs from the last drawn one get a letter, drawn
            // at their own vertical center. A null text is drawn as an empty string.
            if (isInHeaderRange(pos) && currentLetterCode != letterProvider.mapErrorCode(charIndex)) {
                currentLetterCode = letterProvider.mapErrorCode(charIndex);
                String message = letterProvider.mapErrorMessage(charIndex);
                message = message != null ? message : "";

                c.drawText(message, letterX, getCenterY(child), paint);
            }
        }
    }
}

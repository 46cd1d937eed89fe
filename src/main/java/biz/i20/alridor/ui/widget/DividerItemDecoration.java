package biz.i20.alridor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.collection.component.data.ComponentListPresenter;

import com.mikepenz.fastadapter.adapters.ModelAdapter;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

/**
 * Draws the listDivider drawable between RecyclerView children. When section ranges are given,
 * header and footer rows outside the range are skipped.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};
	private final Rect bounds;
	private final ComponentListPresenter sectionRanges;
	private Drawable divider;
	private int orientation;

	public DividerItemDecoration(Context context, int orientation, ComponentListPresenter sectionRanges) {
		super();
		this.sectionRanges = sectionRanges;
		this.bounds = new Rect();

		// The TypedArray is recycled right after reading. The divider may be null if the theme
		// defines no listDivider.
		TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
		this.divider = a.getDrawable(0);
		a.recycle();

		this.setOrientation(orientation);
	}

	// Overload that applies the default (null) section ranges when bit 4 of the mask is set.
	public DividerItemDecoration(Context context, int orientation, ComponentListPresenter componentListPresenter, int mask, DefaultConstructorMarker marker) {
		// With bit 4 set, no section ranges are used, so every child gets a divider.
		this(context, orientation, (mask & 4) != 0 ? null : componentListPresenter);
	}

	private final void drawVertical(Canvas c, RecyclerView parent) {
		c.save();
		int top;
		int bottom;
		if (parent.getClipToPadding()) {
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
			// Dividers are clipped to the padded area only when the RecyclerView clips to padding.
			c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
		} else {
			bottom = parent.getHeight();
			top = 0;
		}

		int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; ++i) {
			if (this.isDividerNeeded(i)) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
				if (layoutManager != null) {
					layoutManager.getDecoratedBoundsWithMargins(child, this.bounds);
				}

				int edge = this.bounds.right;
				// Translation is added so dividers follow children during item animations.
				int right = edge + MathKt.roundToInt(child.getTranslationX());
				Drawable current = this.divider;
				Objects.requireNonNull(current);

				// The divider occupies the last intrinsic-width pixels inside the child's
				// decorated right edge.
				edge = right - current.getIntrinsicWidth();
				Drawable target = this.divider;
				if (target != null) {
					target.setBounds(edge, top, right, bottom);
				}

				target = this.divider;
				if (target != null) {
					target.draw(c);
				}
			}
		}

		c.restore();
	}

	private final void drawHorizontal(Canvas c, RecyclerView parent) {
		c.save();
		int left;
		int right;
		if (parent.getClipToPadding()) {
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
			c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
		} else {
			right = parent.getWidth();
			left = 0;
		}

		// The loop stops before the last child, so no divider is drawn under the final visible
		// row.
		int lastIndex = parent.getChildCount() > 0 ? parent.getChildCount() - 1 : 0;

		for (int i = 0; i < lastIndex; ++i) {
			if (this.isDividerNeeded(i)) {
				View child = parent.getChildAt(i);
				parent.getDecoratedBoundsWithMargins(child, this.bounds);
				int edge = this.bounds.bottom;
				int bottom = edge + MathKt.roundToInt(child.getTranslationY());
				Drawable current = this.divider;
				Objects.requireNonNull(current);

				// The divider is drawn in the bottom inset reserved by getItemOffsets, ending at
				// the decorated bottom edge.
				edge = bottom - current.getIntrinsicHeight();
				current = this.divider;
				if (current != null) {
					current.setBounds(left, edge, right, bottom);
				}

				current = this.divider;
				if (current != null) {
					current.draw(c);
				}
			}
		}

		c.restore();
	}

	/**
	 * The index is a child position on screen, not an adapter position. With no presenter or
	 * adapter, every index needs a divider.
	 */
	private final boolean isDividerNeeded(int viewIndex) {
		ComponentListPresenter presenter = this.sectionRanges;
		ModelAdapter headers;
		if (presenter != null) {
			headers = presenter.getHeaderItems();
		} else {
			headers = null;
		}

		presenter = this.sectionRanges;
		ModelAdapter footers;
		if (presenter != null) {
			footers = presenter.getFooterItems();
		} else {
			footers = null;
		}

		presenter = this.sectionRanges;
		com.mikepenz.fastadapter.FastAdapter adapter;
		if (presenter != null) {
			adapter = presenter.getAdapter();
		} else {
			adapter = null;
		}

		if (adapter != null) {
			int firstIndex = 0;
			if (headers != null) {
				firstIndex = headers.getAdapterItemCount() - 1;
			}

			int footerOffset;
			if (footers != null) {
				footerOffset = footers.getAdapterItemCount() - 1;
			} else {
				footerOffset = 0;
			}

			int lastIndex = adapter.getItemCount() - footerOffset;

			// Indices before the header boundary or after the footer boundary get no divider. The
			// comparison is inclusive at both ends.
			if (firstIndex > viewIndex || lastIndex < viewIndex) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Only 0 and 1 are accepted. Any other value throws.
	 */
	private final void setOrientation(int orientation) {
		boolean valid = false;
		if (orientation == 0 || orientation == 1) {
			valid = true;
		}

		if (valid) {
			this.orientation = orientation;
		} else {
			throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL".toString());
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		Drawable current = this.divider;
		// With no divider, items get no extra space.
		if (current == null) {
			outRect.set(0, 0, 0, 0);
		} else {
			int currentOrientation = this.orientation;

			int inset;
			// Orientation 1 reserves space below each item. Otherwise space is reserved to the
			// right.
			if (currentOrientation == 1) {
				inset = current.getIntrinsicHeight();
				outRect.set(0, 0, 0, inset);
			} else {
				inset = current.getIntrinsicWidth();
				outRect.set(0, 0, inset, 0);
			}
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (parent.getLayoutManager() != null && this.divider != null) {
			// Orientation 1 draws horizontal lines between rows. Orientation 0 draws vertical
			// lines.
			if (this.orientation == 1) {
				this.drawHorizontal(c, parent);
			} else {
				this.drawVertical(c, parent);
			}
		}
	}

	/**
	 * The new drawable is used on the next layout and draw pass. Null turns off both offsets and
	 * drawing.
	 */
	public final void setDivider(Drawable divider) {
		this.divider = divider;
	}
}

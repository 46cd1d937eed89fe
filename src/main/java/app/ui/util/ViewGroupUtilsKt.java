/*
 * Static helpers for view hierarchies. They add, replace and remove children, read a group's
 * children as a list and flatten a tree to its leaf views. They also find a view's index in its
 * parent, edit layout params in place and map editor actions to a callback. The list-based helpers
 * are the base: the varargs forms and setViews wrap addViews, and addViewsToFlow adds the views to
 * the Flow's parent before registering them with the Flow.
 */
package app.ui.util;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ViewGroupUtilsKt {
    public static final void addViews(ViewGroup viewGroup, List<? extends View> list) {
        // Views are appended in list order; a view that already has a parent makes
        // ViewGroup.addView throw.
        for (View view : list) {
            viewGroup.addView(view);
        }
    }

    public static final void addViewsToFlow(Flow flow, List<? extends View> list) {
        ViewParent parent = flow.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        // A Flow only references sibling views, so the views must first become children of its
        // parent. A Flow with no ViewGroup parent leaves the list untouched.
        if (viewGroup != null) {
            addViews(viewGroup, list);
            for (View view : list) {
                flow.addView(view);
            }
        }
    }

    /**
     * Walks the tree depth-first in child order and returns only views that are not groups; nested
     * ViewGroups are left out, and an empty group yields an empty list.
     */
    public static final List<View> flattenViewTree(ViewGroup viewGroup) {
        Iterable<View> children = getChildViews(viewGroup);
        ArrayList<View> arrayList = new ArrayList<>();
        for (View view : children) {
            List<View> views;
            if (view instanceof ViewGroup) {
                views = flattenViewTree((ViewGroup) view);
            } else {
                views = CollectionsKt.listOf(view);
            }
            CollectionsKt.addAll(arrayList, views);
        }
        return arrayList;
    }

    public static final List<View> getChildViews(ViewGroup viewGroup) {
        // Iterate the child indices 0 until childCount
        Iterable range = kotlin.ranges.RangesKt.until(0, viewGroup.getChildCount());
        // The result is a snapshot, so later changes to the group do not change the returned list.
        ArrayList<View> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator it = range.iterator();
        while (it.hasNext()) {
            arrayList.add(viewGroup.getChildAt(((IntIterator) it).nextInt()));
        }
        return arrayList;
    }

    public static final void setOnEditorAction(EditText editText, kotlin.jvm.functions.Function0<Unit> action) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // event is null when the callback comes from an IME action rather than from a
                // hardware key.
                boolean isEnter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                boolean isEnterUp = isEnter && event.getAction() == KeyEvent.ACTION_UP;
                boolean isEnterDown = isEnter && event.getAction() == KeyEvent.ACTION_DOWN;
                // DONE, NEXT or an Enter key-up runs the action; any other event returns false and
                // is left to default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && !isEnterUp) {
                    // Consume the key-down half of Enter so only its key-up fires the action
                    return isEnterDown;
                }
                action.invoke();
                return true;
            }
        });
    }

    /**
     * Takes a ViewParent, so it also works on a view that is itself a group. It returns -1 when
     * the argument is not a View, when its parent is not a ViewGroup, or when indexOfChild finds
     * no match.
     */
    public static final int childIndex(ViewParent viewParent) {
        ViewParent parent = viewParent.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        if (!(viewParent instanceof View)) {
            viewParent = null;
        }
        View view = (View) viewParent;
        if (!(view == null || viewGroup == null)) {
            return viewGroup.indexOfChild(view);
        }
        return -1;
    }

    public static final void editLayoutParams(View view, kotlin.jvm.functions.Function1<? super ViewGroup.LayoutParams, Unit> editor) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        editor.invoke(layoutParams);
        Unit unit = Unit.INSTANCE;
        // Setting the same object back makes the view apply the edits and request layout. If the
        // view has no layout params, editor receives null.
        view.setLayoutParams(layoutParams);
    }

    public static final void setViews(ViewGroup viewGroup, List<? extends View> list) {
        viewGroup.removeAllViews();
        addViews(viewGroup, list);
    }

    public static final void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        ViewGroup viewGroup = (ViewGroup) parent;
        // Does nothing when the view is detached or its parent is not a ViewGroup.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }

    public static final void addViewsVarargs(ViewGroup viewGroup, View... viewArr) {
        addViews(viewGroup, ArraysKt.toList(viewArr));
    }

    public static final void removeViews(ViewGroup viewGroup, List<? extends View> list) {
        for (View view : list) {
            viewGroup.removeView(view);
        }
    }

    public static final void setViewsVarargs(ViewGroup viewGroup, View... viewArr) {
        viewGroup.removeAllViews();
        addViewsVarargs(viewGroup, (View[]) Arrays.copyOf(viewArr, viewArr.length));
    }
}

/*
 * Walks every field of R.layout and keeps the layouts that either of two DataBinderMapper
 * implementations maps by tag. Each kept layout is inflated through DataBindingUtil, and
 * reflection checks that the binding's public final view and binding fields are set. Failures are
 * gathered instead of thrown, so one run reports every broken layout. The count of mapped layouts
 * guards against the loop quietly matching fewer.
 */
package biz.alridor.ids;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that the two data-binding mappers serve inflates through DataBindingUtil into a
 * binding whose view and include fields are all bound (a layout that lacks a view, or holds it
 * under another type, leaves a field null or fails the cast).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        // The AppTheme wrapper lets layouts that use theme attributes inflate.
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        FrameLayout parent = new FrameLayout(ctx);
        DataBinderMapper app = new DataBinderMapperImpl();
        DataBinderMapper fire = new biz.talretix.fire_android.DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            int id = layout.getInt(null);
            // A tag has the form "layout/<name>_0", and a layout that neither mapper maps to this
            // id is skipped.
            String tag = "layout/" + layout.getName() + "_0";
            if (app.getLayoutId(tag) != id && fire.getLayoutId(tag) != id) continue;
            mapped++;
            try {
                // With attachToParent false, the parent only supplies layout params and the view
                // is not added to it.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                if (binding == null) {
                    failures.add(layout.getName() + ": no binding");
                    continue;
                }
                // The walk goes from the concrete binding class up to ViewDataBinding, so fields
                // declared in intermediate classes are checked too.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        boolean bound = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                        // Only public, final, non-static fields of a View or ViewDataBinding type
                        // count; a null one means the layout did not bind that view.
                        if (bound && Modifier.isPublic(m) && Modifier.isFinal(m) && !Modifier.isStatic(m) && f.get(binding) == null) {
                            failures.add(layout.getName() + ": " + c.getSimpleName() + "." + f.getName() + " not bound");
                        }
                    }
                }
            } catch (RuntimeException | LinkageError e) {
                // A failed cast or a missing class is recorded under the layout's name, and the
                // loop moves on to the next layout.
                failures.add(layout.getName() + ": " + e);
            }
        }
        // 318 + 21 tags, partial_text_gap in both mappers: 338 layouts
        assertEquals(338, mapped);
        // Joining the failures into one string makes a failing assertion list them all; an empty
        // string means every layout passed.
        assertEquals("", String.join("\n", failures));
    }
}

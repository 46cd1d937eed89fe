/*
 * Stands in for a component whose type has no implementation. createView inflates a placeholder
 * layout, logs the component's version and type both as an exception and as a formatted message,
 * and sizes the view zero by zero so it takes no space. Factory builds one from a fresh
 * ViewComponentObject with no parent.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import biz.alridor.ids.LayoutIds;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * Components whose type is not implemented are handled with this component type.
 * It logs the unknown component and creates an empty sized view.
 */
public final class UnknownComponent extends ViewComponentBase {
	public static final Factory factory = new Factory(null);

	@Override
	public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
		View view = LayoutInflater.from(ctx).inflate(LayoutIds.component_unknown, parent, false);
		// The "id" in both log messages is the object's version value.
		long componentId = this.getComponentObject().getVersion();
		String type = this.getComponentObject().getType();
		timber.log.Timber.e((Throwable) (new RuntimeException("Unknown component: id = " + componentId + ", type = " + type)));
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
		// Replaces the layout params the inflater derived from the container, so the placeholder
		// collapses.
		view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
		timber.log.Timber.e("Unknown component: id = %d, type = %s", new Object[]{componentId, type});
		return view;
	}

	public UnknownComponent(PageViewModel<?, ?> obj, Component parent) {
		super(obj, parent);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "obj");
	}

	public static final class Factory {
		private Factory() { }

		/**
		 * The marker argument is ignored; the static field passes null.
		 */
		public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}

		@NotNull
		public final UnknownComponent create() {
			// A null parent makes this component the root of its own tree.
			return new UnknownComponent(this.createEntity(), null);
		}

		public final ViewComponentObject createEntity() {
			return new ViewComponentObject(null, 1, null);
		}
	}
}

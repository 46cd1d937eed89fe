/*
 * Builds and binds a clickable list row that shows a program's title and badge. The nested factory
 * inflates the row layout and looks up its child views. bindProgram fills those views and hides
 * the whole row when neither one ends up visible. A click on the row goes to whatever handler was
 * last set through setOnClick.
 */
package biz.i20.alridor.program;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.ViewBinder;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.alert.AlertViewHolder;
import biz.i20.alridor.program.h2.ProgramBadges;
import biz.i20.data.database.d.q.event.EventItem;

import androidx.core.view.ViewKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Row for Function0 program: title, badge and a whole-row click.
 */
public final class ProgramViewHolder extends AlertViewHolder {
    public static final ProgramFactory FACTORY = new ProgramFactory();
    private final ImageView badge;
    private Function0<Unit> clickHandler;
    private final TextView title;

    /**
     * Presenters create holders through FACTORY; inflateView passes the parent only for layout
     * parameters, since attachToRoot is false, and holderFromView expects the inflated layout to
     * contain the badge and title ids.
     */
    public static final class ProgramFactory extends ViewBinder<ProgramViewHolder> {
        private ProgramFactory() {
        }

        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            return LayoutInflater.from(ctx).inflate(LayoutIds.partial_program, parent, false);
        }

        @Override
        public ProgramViewHolder holderFromView(View v) {
            ImageView badge = (ImageView) v.findViewById(ViewIds.badge);
            View divider = v.findViewById(ViewIds.divider);
            TextView title = (TextView) v.findViewById(ViewIds.title);
            ImageView arrow = (ImageView) v.findViewById(ViewIds.arrow);
            return new ProgramViewHolder(v, badge, divider, title, arrow);
        }
    }

    public ProgramViewHolder(View root, ImageView badge, View divider, TextView title, ImageView arrow) {
        super(root);
        this.badge = badge;
        this.title = title;
        // does nothing until a click handler is set
        this.clickHandler = () -> Unit.INSTANCE;
        // The listener reads the handler at click time, so a later setOnClick takes effect without
        // registering a new listener.
        root.setOnClickListener(view -> getOnClick().invoke());
    }

    public final Function0<Unit> getOnClick() {
        return this.clickHandler;
    }

    public final void bindProgram(EventItem program) {
        ViewExtensionsKt.setTextOrGone(this.title, program != null ? program.getName() : null);
        ProgramBadges.instance.loadBadge(program != null ? Integer.valueOf(program.getId()) : null, this.badge);
        View root = getRoot();
        // the row stays visible only while the title or the badge is visible
        boolean hidden = true;
        for (View view : CollectionsKt.listOf(this.title, this.badge)) {
            if (ViewKt.isVisible(view)) {
                hidden = false;
                break;
            }
        }
        // 8 and 0 are View.GONE and View.VISIBLE; for example, a named program whose badge stays
        // hidden still leaves the title visible, so the row is shown.
        root.setVisibility(hidden ? 8 : 0);
    }

    public final void setOnClick(Function0<Unit> onClick) {
        this.clickHandler = onClick;
    }
}

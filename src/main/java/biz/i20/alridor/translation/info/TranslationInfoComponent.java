/*
 * Shows a translation's details as a vertical list of parts inside a scroll view. createView
 * builds a NestedScrollView around a LinearLayout and keeps that layout in table; onViewCreated
 * then attaches header, options, info text and user parts to it, so createView must run first. Two
 * actions use the same Broadcast wrapper: one shares its link, the other opens a dialog about its
 * entity.
 */
package biz.i20.alridor.translation.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.EntitiesItem;
import biz.i20.alridor.ui.text.ResourceTextComponent;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.alridor.people.display.AskQuestionDialogs;
import biz.i20.alridor.ng.engine.component.parts.options.EntityOptionsPart;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Broadcast;

import kotlin.collections.CollectionsKt;

public final class TranslationInfoComponent extends EntityScreen {

    public static final Factory factory = new Factory();
    /**
     * Field initializers run after the super constructor, so getEntity already returns data from
     * the object passed in.
     */
    private final Broadcast translation = new Broadcast(getEntity());
    /**
     * Assigned only in createView and null before it, which is why parts are attached in
     * onViewCreated.
     */
    private LinearLayout table;

    public TranslationInfoComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    /**
     * Hands the broadcast link to the app's share-text helper along with the current activity.
     */
    public final void copyTranslationText() {
        final String link = translation.getLink();
        AppUtils.INSTANCE.shareText(getCurrentActivity(), link);
    }

    public final void reportTranslation() {
        AskQuestionDialogs.INSTANCE.askAboutEntity(
                getCurrentActivity(), this, translation.getEntity());
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // Array order is screen order, because each part is attached in turn to the same vertical
        // table.
        final AbstractPart[] parts =
                new AbstractPart[] {
                        new TranslationInfoHeader(this),
                        new EntityOptionsPart(this),
                        new ResourceTextComponent(this, "info", null, 4, null),
                        EntitiesItem.Companion.create(this, "user", new BoldBodyTextStyler())
                };

        for (AbstractPart part : CollectionsKt.listOf(parts)) {
            part.attach(table);
        }
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // This local shadows the field; it is stored into the field just before being added to the
        // scroll view.
        LinearLayout table =
                new LinearLayout(ctx);
        table.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        table.setOrientation(LinearLayout.VERTICAL);
        // The scroll view fills its parent while the table wraps its content, so content taller
        // than the screen scrolls.
        NestedScrollView root = new NestedScrollView(ctx);
        root.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.table = table;
        root.addView(table);
        return root;
    }

    public static final class Factory {

        public final ViewComponentObject create(Broadcast t) {
            ViewComponentObject obj = new ViewComponentObject(t);
            obj.setType("TRANSLATION_INFO");
            return obj;
        }

        private Factory() {
        }
    }
}

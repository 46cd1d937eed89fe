/*
 * Builds the detail page for one program. createView creates a vertical LinearLayout, and
 * onViewCreated fills it with a fixed sequence of parts wrapped in a PartContainer. The program is
 * an EventItem built lazily from the page entity, and its place supplies the name shown in the
 * header section. A GridMenuSection kept as a field is refreshed each time a "listUpdate" event is
 * dispatched. createView must run before onViewCreated, because both buildHeaderSection and the
 * attach step read the table it stores.
 */
package biz.i20.alridor.program.h2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.DateTimeIntervalItem;
import biz.i20.alridor.component.part.DividedLinearPart;
import biz.i20.alridor.component.part.DividerItem;
import biz.i20.alridor.component.part.GridMenuSection;
import biz.i20.alridor.component.part.PartContainer;
import biz.i20.alridor.assetlist.AssetGroupListPart;
import biz.i20.alridor.ui.header.partial.ProgramHeaderComponent;
import biz.i20.alridor.ui.text.ResourceTextComponent;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.alridor.ui.speakers.GroupedUserList;
import biz.i20.alridor.attach.Event;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.d.q.event.EventItem;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ProgramDetailPage extends VotePresenter {
    /**
     * Creates the EventItem once, on the first getProgram call, and reuses it after that.
     */
    private final Lazy program$delegate;
    /**
     * Yields the place name, or "" when the place or its name is missing.
     */
    private final Lazy programName$delegate;
    /**
     * Kept as a field so dispatchEvent refreshes the same section instance that onViewCreated adds
     * to the page.
     */
    private final GridMenuSection refresher;

    // Layout container for all the page content
    private LinearLayout table;

    public ProgramDetailPage(PageViewModel<?, ?> pageViewModel, Component component) {
        super(pageViewModel, component);
        this.program$delegate = LazyKt.lazy(() -> new EventItem(getEntity()));
        this.programName$delegate = LazyKt.lazy(() -> {
            ParamsViewModel entity = getProgram().getPlace();
            String name = null;
            if (entity != null) {
                name = entity.getString("name");
            }
            return name != null ? name : "";
        });
        this.refresher = new GridMenuSection(this);
    }

    /**
     * Pairs a label from string resources with the place name in a DividedLinearPart, getting its
     * context from table.
     */
    private final AbstractPart buildHeaderSection() {

        // Displays the place of the program
        BoldBodyTextStyler headerStyler = new BoldBodyTextStyler();
        LinearLayout temp = table;

        String resl = temp.getContext().getString(StringIds.component_programme_place);
        TextComponent nameComp = new TextComponent(this, headerStyler, resl);
        String name;
        ParamsViewModel entity = getProgram().getPlace();
        // A missing place or name gives an empty value, so the label still appears with no text
        // after it.
        if (entity == null || (name = entity.getString("name")) == null) {
            name = "";
        }
        TextComponent placeName = new TextComponent(this, null, name);
        return new DividedLinearPart(this, nameComp, placeName, null, 8, null);
    }


    @Override
    public void dispatchEvent(Event eventObject) {
        // The base class handles the event before the menu refresh runs.
        super.dispatchEvent(eventObject);
        String type = eventObject.getEventType();
        // The hash test comes before the string comparison, and only an exact "listUpdate" match
        // triggers the refresh.
        if (type.hashCode() == 418146055 && type.equals("listUpdate")) {
            this.refresher.refreshMenu();
        }
    }

    public final EventItem getProgram() {
        return (EventItem) this.program$delegate.getValue();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);

        // Contains all the different parts (sections)
        List<AbstractPart> partList = CollectionsKt.listOf(new AbstractPart[]{
                new ProgramHeaderComponent(this),
                new DateTimeIntervalItem(this),
                this.getVoteStatusFactory(),
                this.getEntityOptionsPart(),
                refresher,
                buildHeaderSection(),
                DividerItem.Companion.createDefault(this),
                new ResourceTextComponent(this, "info", null, 4, null),
                DividerItem.Companion.createDefault(this),
                new AssetGroupListPart(this),
                new GroupedUserList(this)});

        // The parts show from top to bottom in list order, with dividers between the place, info
        // and asset sections.
        AbstractPart container = PartContainer.PartContainerFactory.
                createDefault$default
                        (PartContainer.FACTORY, this, partList, null, 4, null);
        LinearLayout temp = table;
        // Attaching the container into table puts every part inside the layout returned by
        // createView.
        container.attach(temp);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {

        LinearLayout layout = new LinearLayout(ctx);
        // -1 is MATCH_PARENT for both width and height, and orientation 1 is vertical.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        layout.setOrientation(1);

        Drawable divFromDrawables = ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp);
        layout.setDividerDrawable(divFromDrawables);
        // Stored so that onViewCreated and buildHeaderSection can reach the same layout.
        table = layout;
        return table;
    }
}

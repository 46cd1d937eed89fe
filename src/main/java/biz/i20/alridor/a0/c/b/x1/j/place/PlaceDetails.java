/*
 * Builds a place detail screen as one vertical LinearLayout: createView creates and stores the
 * layout in table, and onViewCreated, which needs that stored layout, attaches an image slider,
 * the vote status part, the entity options part and then one container of content parts. The
 * container holds the name with a favorite control, dividers, a price list, hashtags, the "info"
 * text, "catalog" entities and two titled sections for "exhibit" and "organization" entities. The
 * name part is kept in a field so that dispatchEvent can pass each event to it after the base
 * class handles it.
 */
package biz.i20.alridor.a0.c.b.x1.j.place;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.component.part.DividedLinearPart;
import biz.i20.alridor.component.part.DividerItem;
import biz.i20.alridor.component.part.EntitiesItem;
import biz.i20.alridor.component.part.PartContainer;
import biz.i20.alridor.component.part.PriceListSection;
import biz.i20.alridor.favorite.FavoritePart;
import biz.i20.alridor.hashtag.HashTagsViewComponent;
import biz.i20.alridor.imageslider.fragment.ImageSliderComponent;
import biz.i20.alridor.ui.text.ResourceTextComponent;
import biz.i20.alridor.ui.text.TextComponent;
import biz.i20.alridor.widget.text.style.BoldBodyTextStyler;
import biz.i20.alridor.widget.text.style.TitleTextStyler;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.attach.Event;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class PlaceDetails extends VotePresenter {
    /**
     * Created with the instance and reused in the container built by onViewCreated; holding it
     * here is what lets dispatchEvent reach it.
     */
    private final FavoritePart nameSection = new FavoritePart(
            this,
            new ResourceTextComponent(this, "name", new TitleTextStyler()),
            null,
            4,
            null);

    /**
     * Null until createView runs; onViewCreated attaches every part to it.
     */
    private LinearLayout table;

    public PlaceDetails(@NotNull PageViewModel<?, ?> obj, Component comp) {
        super(obj, comp);
    }

    /**
     * Pairs a bold title with the entities of type "exhibit"; createCompaniesSection does the same
     * for "organization" with another title string.
     */
    private DividedLinearPart createExhibitsSection(Context ctx){
        TextComponent title = new TextComponent(
                this,
                new BoldBodyTextStyler(),
                ctx.getString(StringIds.component_place_structure_exhibits_title)
        );
        EntitiesItem content = EntitiesItem.Companion.create(this, "exhibit");
        return new DividedLinearPart(this, title, content, null, 8, null);
    }

    private DividedLinearPart createCompaniesSection(Context ctx){
        TextComponent title = new TextComponent(
                this,
                new BoldBodyTextStyler(),
                ctx.getString(StringIds.companies)
        );
        EntitiesItem content = EntitiesItem.Companion.create(this, "organization");
        return new DividedLinearPart(this, title, content, null, 8, null);
    }

    @Override
    public void dispatchEvent(@NotNull Event eventObject) {
        super.dispatchEvent(eventObject);
        // Runs after the base handling so the name part sees each event too.
        nameSection.onEvent(eventObject);
    }

    @Override
    public void onViewCreated(@NotNull View view) {
        super.onViewCreated(view);
        // The view's context resolves the section title strings.
        Context ctx = view.getContext();

        AbstractPart imageSlider = new ImageSliderComponent(this);
        imageSlider.attach(table);

        AbstractPart mVoteStatusPart = getVoteStatusFactory();
        mVoteStatusPart.attach(table);

        AbstractPart entityOptions = getEntityOptionsPart();
        entityOptions.attach(table);

        // The container takes its parts as one list, so adding, removing or reordering a section
        // is a change to this list.
        AbstractPart priceSection = PartContainer.PartContainerFactory.createDefault$default(
                PartContainer.FACTORY,
                this,
                CollectionsKt.listOf(
                        nameSection,
                        DividerItem.Companion.createDefault(this),
                        new PriceListSection(this),
                        DividerItem.Companion.createDefault(this),
                        new HashTagsViewComponent(this),
                        new ResourceTextComponent(this, "info", null, 4, null),
                        EntitiesItem.Companion.create(this, "catalog"),
                        createExhibitsSection(ctx),
                        createCompaniesSection(ctx)
                ),
                null,
                4,
                null
        );
        priceSection.attach(table);

    }

    @NotNull
    @Override
    public View createView(@NotNull Context ctx, @org.jetbrains.annotations.Nullable ViewGroup injectParent) {
        LinearLayout container = new LinearLayout(ctx);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setDividerDrawable(ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp));
        // SHOW_DIVIDER_MIDDLE draws the divider only between children, not above the first or
        // below the last.
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Kept so onViewCreated can attach parts to the same layout returned here.
        table = container;
        return container;
    }

}

/*
 * Fills the map snippet card for a tapped PlaceShape and decides where tapping the card leads.
 * bind gathers the place's event and contest entities, plus exhibit and organization entries
 * deduplicated by id. It then picks one builder in fixed priority: events, then exhibits, then
 * organizations, then a plain fallback. Each builder returns an IndoorSnippetInfo with a title, a
 * subtitle and an action, and showInfo writes the texts and opens the action on click. When
 * isContentVisible is false, every builder's action is the place's own detail action.
 */
package biz.i20.alridor.indoor;

import android.view.View;

import biz.alridor.ids.R;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.indoor.base.ContentComponent;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.binding.ComponentIndoorSnippetBinding;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.catalog.LinkedItemWrapper;
import biz.i20.data.database.catalog.Venue;

import com.google.android.material.card.MaterialCardView;

import common.android.strings.PluralIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Построение сниппета для полигона
 */
public final class IndoorSnippetBinder extends ContentComponent<IndoorComponent, PlaceShape> {
    private final ComponentIndoorSnippetBinding binding;

    /**
     * Read once from SettingsManager when the binder is created, and returned by needsContent.
     */
    private final boolean featureEnabled;

    public IndoorSnippetBinder(IndoorComponent parent, ComponentIndoorSnippetBinding binding) {
        super(parent);
        this.binding = binding;
        featureEnabled = SettingsManager.Companion.getInstance().isForceToContentOnIndoor();
    }

    @Override
    public boolean needsContent() {
        return featureEnabled;
    }

    /**
     * Построение действия для навигации к организации
     */
    private ActionViewModel buildEntityDetail(Place place) {
        // Opens the place's own entity with the content template and an empty title. It is used
        // whenever content is not visible, and always by the fallback.
        return NavigationActions.instance.entityTemplateAction(place.getEntity(), "",
                "content");
    }

    /**
     * Если есть жители, то строим сущность сниппета о жителях и определяемся, что
     * нужно нам отобразить в виде списка или переходить сразу
     * на конкретную организацию
     */
    private IndoorSnippetInfo buildResidentsInfo(PlaceShape place, List<Venue> residents) {
        // Example: two residents give the plural text for 2 as subtitle and, when content is
        // visible, a list action over both entities. One resident gives its own name as subtitle
        // and a direct placeAction.
        int count = residents.size();
        boolean oneOf = count == 1;
        //если в месте обитает только одна сущность, то прямо ее и показываем

        String info = oneOf ? residents.get(0).getName() :
                AppUtils.INSTANCE.getQuantityText(PluralIds.residents, count);
        String title = place.getPlace().getName();

        // Writes the texts at once; showInfo later writes the same values again.
        setNameAndInfo(title, info);

        ActionViewModel action = isContentVisible() ?
                oneOf ?
                        NavigationActions.instance.placeAction(CollectionsKt.first(residents).getEntity()) :
                        NavigationActions.instance.eventsDateAction("list", title,
                                CollectionsKt.map(residents, (Function1<Venue, EntityWrapper>) new
                                        Function1<Venue, EntityWrapper>() {
                                    @Override
                                    public final EntityWrapper invoke(Venue it) {
                                        return it.getEntity();
                                    }
                                })) :
                buildEntityDetail(place.getPlace());

        return new IndoorSnippetInfo(title, info, action);
    }

    /**
     * Если есть партнеры в полигоне, то нужно либо построить список с этими партнерами,
     * либо перейти к единственному партнеру
     */
    private IndoorSnippetInfo buildPartnersInfo(PlaceShape place, List<LinkedItemWrapper> partners) {
        // Mirrors buildResidentsInfo for organization entries. One partner gives its name and a
        // direct placeAction; more give a plural count and a list action titled with the place
        // name.
        int count = partners.size();
        boolean oneOf = count == 1;
        String info = oneOf ? partners.get(0).getName() :
                AppUtils.INSTANCE.getQuantityText(PluralIds.partners, count);
        String title = place.getPlace().getName();

        setNameAndInfo(title, info);

        ActionViewModel action = isContentVisible() ?
                oneOf ?
                        NavigationActions.instance.placeAction(CollectionsKt.first(partners).getEntity()) :
                        NavigationActions.instance.eventsDateAction("list", title,
                                CollectionsKt.map(partners, (Function1<LinkedItemWrapper, EntityWrapper>) new
                                        Function1<LinkedItemWrapper, EntityWrapper>() {
                                    @Override
                                    public final EntityWrapper invoke(LinkedItemWrapper it) {
                                        return it.getEntity();
                                    }
                                })) : buildEntityDetail(place.getPlace());


        return new IndoorSnippetInfo(title, info, action);
    }

    /**
     * Строим ячейку для обычного попадания в полигон
     */
    private IndoorSnippetInfo buildFallbackInfo(PlaceShape place) {

        String title = place.getPlace().getName();
        // The subtitle is empty, and the action always leads to the place detail whatever
        // isContentVisible returns.
        String info = "";

        ActionViewModel action = buildEntityDetail(place.getPlace());

        return new IndoorSnippetInfo(title, info, action);
    }

    /**
     * Найдено событие. В таком случае нужно отобразить заголовок полигона и название событи
     */
    private IndoorSnippetInfo buildEventInfo(PlaceShape place, EntityWrapper event) {
        View view = binding.getRoot();
        // The event's name becomes the subtitle. When content is visible, the action opens the
        // event with the event_title string as its title.
        String eventTitle = view.getResources().getString(R.string.event_title);
        ActionViewModel action = isContentVisible() ?
                NavigationActions.instance.entityTemplateAction(event, eventTitle, "content") :
                buildEntityDetail(place.getPlace());
        return new IndoorSnippetInfo(place.getPlace().getName(),
                event.getString("name"), action);
    }

    /**
     * bind routes a single event to buildEventInfo, so this handles two or more events. The
     * subtitle is the plural text for the session count, for example for 3 when there are three
     * events, and the list action receives the events directly.
     */
    private IndoorSnippetInfo buildSessionInfo(PlaceShape place, List<EntityWrapper> sessions) {
        String info = place.getPlace().getName();
        setNameAndInfo(
                info,
                AppUtils.INSTANCE.getQuantityText(PluralIds.session, sessions.size())
        );

        ActionViewModel action = isContentVisible() ?
                sessions.size() == 1 ?
                        NavigationActions.instance.placeAction(CollectionsKt.first(sessions)) :
                        NavigationActions.instance.eventsDateAction("list", info, sessions)
                : buildEntityDetail(place.getPlace());

        return new IndoorSnippetInfo(info, AppUtils.INSTANCE.getQuantityText(PluralIds.session, sessions.size()), action);
    }

    private void setNameAndInfo(String title, String info) {
        binding.name.setText(title); //name - название места
        binding.info.setText(info); //info - информация о месте
    }

    private void showInfo(IndoorSnippetInfo info) {
        View snippetViewMain = binding.entityInfoSubstrate;
        // The card is made visible and clickable on every bind, and its listener is replaced, so a
        // click always uses the latest action.
        snippetViewMain.setVisibility(View.VISIBLE);
        MaterialCardView snippetView = binding.entityInfoSubstrate;
        setNameAndInfo(info.getTitle(), info.getSubTitle());

        snippetView.setClickable(true);
        snippetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The card is disabled before the action opens, and IndoorComponent.onStart
                // enables it again.
                snippetView.setEnabled(false);
                FavoritesKt.showFavoritesFromComponent(info.getAction(), IndoorSnippetBinder.this.getParent());
            }
        });
    }


    public void bind(PlaceShape shape) {

        // Only entities of type event or contest count as events here.
        List<EntityWrapper> events = shape.getPlace().findEntitiesByType("event", "contest");
        //без повторов по идентификатору
        List<Venue> exhibits = new ArrayList<>();
        // HashSet.add returns false for an id already seen, so only the first entry per id is
        // kept, in its original order.
        HashSet<Object> exhibitKeys = new HashSet<>();
        for (Venue it : shape.getPlace().getAllExhibitEntries()) {
            if (exhibitKeys.add(it.getId())) {
                exhibits.add(it);
            }
        }

        List<LinkedItemWrapper> organizations = new ArrayList<>();
        HashSet<Object> organizationKeys = new HashSet<>();
        for (LinkedItemWrapper it : shape.getPlace().getAllOrganizationEntries()) {
            if (organizationKeys.add(it.getId())) {
                organizations.add(it);
            }
        }

        IndoorSnippetInfo result;
        //цепочка обработки - если события есть, то только события
        if (!events.isEmpty()) {
            // A single event shows its own name as subtitle; several events are summarized as a
            // session count.
            result = events.size() == 1 ? buildEventInfo(shape, events.get(0)) :
                    buildSessionInfo(shape, events);
        } else if (!exhibits.isEmpty()) {
            //строим выставку
            result = buildResidentsInfo(shape, exhibits);
        } else if (!organizations.isEmpty()) {
            //строим партнеров
            result = buildPartnersInfo(shape, organizations);
        } else  { //запасной вариант
            result = buildFallbackInfo(shape);
        }

        showInfo(result);
    }
}

package biz.i20.alridor.app.ui.feature.event.favorite.card;

/**
 * Model variable of the favourite event card binding (FavoriteEventBinding); no layout expression reads its members.
 */
public class FavoriteEventModel {
}

package biz.i20.alridor.components.cards.overlay.models;

/**
 * Model variable of the card overlay binding (CardOverlayBinding); no layout expression reads its members.
 */
public class CardOverlayItem {
}

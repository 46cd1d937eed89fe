package biz.i20.alridor.presentation.common.component.imagecard;

/**
 * Model variable of the image card binding (ImageCardBinding); no layout expression reads its members.
 */
public class ImageCardModel {
}

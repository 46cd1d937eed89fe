package biz.i20.alridor.common.lists;

/**
 * Model variable of the button list binding (ButtonListBinding); no layout expression reads its members.
 */
public class ButtonList {
}

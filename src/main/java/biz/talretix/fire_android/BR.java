/*
 * Each constant copies the like-named field of biz.alridor.ids.BR, so an id read here equals the
 * one there.
 */
package biz.talretix.fire_android;

/** The fire module's view of the one data-binding id table, biz.alridor.ids.BR. */
public final class BR {
    /**
     * The id the data-binding runtime uses to signal that every property changed.
     */
    public static final int _all = biz.alridor.ids.BR._all;
    public static final int data = biz.alridor.ids.BR.data;
    public static final int firstLine = biz.alridor.ids.BR.firstLine;
    public static final int holder = biz.alridor.ids.BR.holder;
    public static final int item = biz.alridor.ids.BR.item;
    public static final int secondLine = biz.alridor.ids.BR.secondLine;
    public static final int viewModel = biz.alridor.ids.BR.viewModel;
    public static final int visible = biz.alridor.ids.BR.visible;
}

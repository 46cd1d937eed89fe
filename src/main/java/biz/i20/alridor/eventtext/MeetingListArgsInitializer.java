/*
 * Supplies the initializer for MeetingListFragment's lazy arguments. It keeps the component object
 * it is given, and invoke builds a MeetingListArgs from it; the Kotlin lazy wrapper runs it at
 * most once per fragment.
 */
package biz.i20.alridor.eventtext;

import biz.i20.data.database.wrapper.ViewComponentObject;

final class MeetingListArgsInitializer extends kotlin.jvm.internal.Lambda<MeetingListFragment.MeetingListArgs>
        implements kotlin.jvm.functions.Function0<MeetingListFragment.MeetingListArgs> {
    final ViewComponentObject $obj;

    MeetingListArgsInitializer(ViewComponentObject $obj) {
        super(0);
        this.$obj = $obj;
    }

    @Override
    public final MeetingListFragment.MeetingListArgs invoke() {
        return new MeetingListFragment.MeetingListArgs(this.$obj);
    }
}

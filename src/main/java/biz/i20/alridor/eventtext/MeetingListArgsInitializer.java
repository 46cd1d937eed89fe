package biz.i20.alridor.eventtext;

import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * Lazy initializer that builds the fragment's arguments from the captured component object when
 * first requested.
 */
final class MeetingListArgsInitializer extends kotlin.h0.d.m_2<MeetingListFragment.MeetingListArgs>
        implements kotlin.h0.c.a<MeetingListFragment.MeetingListArgs> {
    final ViewComponentObject $obj;

    MeetingListArgsInitializer(ViewComponentObject $obj) {
        super(0);
        this.$obj = $obj;
    }

    @Override
    public final MeetingListFragment.MeetingListArgs c() {
        return new MeetingListFragment.MeetingListArgs(this.$obj);
    }
}

/*
 * Picks the streams of a PollStreams that are not finished and returns them as a new list in their
 * original order.
 */
package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

import biz.i20.alridor.ng.poll.model.PollStream;
import biz.i20.alridor.event.mode.PollStreams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnfinishedItemFilter {

    public static final UnfinishedItemFilter INSTANCE = new UnfinishedItemFilter();

    private UnfinishedItemFilter() {
    }

    public final List<PollStream> filterUnfinished(PollStreams list) {
        Intrinsics.checkNotNullParameter(list, "list");
        Iterable streams = list.getStreams();
        Collection unfinished = new ArrayList();
        for (Object element : streams) {
            PollStream stream = (PollStream) element;
            // Only the FINISHED status is dropped, so a stream with any other status, or with a
            // null one, is kept; an empty stream list gives an empty result.
            if (!(stream.getStatus() == PollStream.PollStatus.FINISHED)) {
                unfinished.add(element);
            }
        }
        return (List) unfinished;
    }
}

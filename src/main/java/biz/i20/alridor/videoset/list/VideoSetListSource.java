/*
 * Paged loader of available dossiers: each fetchPage asks the shared ProtobrainClient for one page
 * as a Single of ListResponse.
 */
package biz.i20.alridor.videoset.list;

import biz.i20.alridor.api2.ProtobrainClient;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.util.PagedLoader;
import biz.i20.alridor.video.data.content.ServerDossier;

public final class VideoSetListSource
        extends PagedLoader<ServerDossier> {
    public VideoSetListSource(final Component component) {
        super(component, 0, 2, null);
    }

    @Override
    public io.reactivex.Single<ListResponse<ServerDossier>> fetchPage(int pageSize, int offset) {
        // The client takes the offset first and the page size second, the reverse of fetchPage's
        // parameter order.
        return ProtobrainClient.Companion.getInstance().getAvailableDossiers(offset, pageSize);
    }
}

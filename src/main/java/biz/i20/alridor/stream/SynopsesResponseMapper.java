package biz.i20.alridor.stream;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.base.model.ObservableModel;
import biz.i20.alridor.content.model.Synopsis;

import io.reactivex.functions.Function;

final class SynopsesResponseMapper<T, R> implements Function<ListResponse<Synopsis>, ObservableModel<ListResponse<Synopsis>>> {
    public static final SynopsesResponseMapper instance;

    static {
        SynopsesResponseMapper synopsesResponseMapper = new SynopsesResponseMapper();
        instance = synopsesResponseMapper;
    }

    SynopsesResponseMapper() {
    }

    @Override
    public final ObservableModel<ListResponse<Synopsis>> apply(ListResponse<Synopsis> listResponse) {
        // An error response is wrapped together with its payload as a failed model rather than
        // emitted as a stream error.
        return listResponse.getError() != null ? new ObservableModel<>(new RuntimeException(listResponse.getError().getMessage()), listResponse) : new ObservableModel<>(listResponse);
    }
}

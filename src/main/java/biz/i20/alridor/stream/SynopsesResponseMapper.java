/*
 * Turns a video list response into a Result: a response with an API error becomes a failed result
 * holding a RuntimeException with the error's message plus the response itself, and any other
 * response becomes a successful result wrapping the whole response. A single shared instance
 * serves as the map step of the synopses request.
 */
package biz.i20.alridor.stream;

import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.video.model.Video;

import io.reactivex.functions.Function;

final class SynopsesResponseMapper<T, R> implements Function<ListResponse<Video>, Result<ListResponse<Video>>> {
    public static final SynopsesResponseMapper instance;

    static {
        SynopsesResponseMapper synopsesResponseMapper = new SynopsesResponseMapper();
        instance = synopsesResponseMapper;
    }

    SynopsesResponseMapper() {
    }

    @Override
    public final Result<ListResponse<Video>> apply(ListResponse<Video> listResponse) {
        return listResponse.getError() != null ? new Result<>(new RuntimeException(listResponse.getError().getMessage()), listResponse) : new Result<>(listResponse);
    }
}

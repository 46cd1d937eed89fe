/*
 * Source of synopsis videos fetched one page at a time by limit and offset.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import biz.i20.alridor.video.model.Video;

import io.reactivex.Single;

import java.util.List;

public interface SynopsisStorage {
    Single<List<Video>> fetchSynopses(int limit, int offset);
}

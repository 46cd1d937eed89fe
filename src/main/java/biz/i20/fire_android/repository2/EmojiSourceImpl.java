package biz.i20.fire_android.repository2;

import biz.i20.fire_android.network.response.FiregramInfo;
import biz.i20.fire_android.repository.BaseRepository;

import io.reactivex.Single;

/**
 * Reads the fire bar chart through the primary API. The chart comes in COUNT_OF_PIECES columns,
 * which the fire bar averages down to the columns that fit its width.
 */
public final class EmojiSourceImpl extends BaseRepository implements EmojiSource {
    static final int COUNT_OF_PIECES = 100;

    @Override
    public Single<FiregramInfo> getFireBarInfo(int actId) {
        return callPrimary(api -> api.fetchBarChart(actId, COUNT_OF_PIECES));
    }

    @Override
    public Single<FiregramInfo> fetchEmojiPage(int actId, int startSeconds, int endSeconds) {
        return callPrimary(api -> api.fetchBarChartRange(actId, COUNT_OF_PIECES, startSeconds, endSeconds));
    }
}

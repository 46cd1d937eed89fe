package biz.i20.alridor.streamchooser;

import androidx.databinding.ObservableBoolean;

import biz.i20.alridor.observable.ObservableString;

/**
 * One row of the stream list (view_stream_list_item): the result text of the stream's check and
 * whether the check passed.
 */
public class StreamViewHolder {
    private final ObservableString result = new ObservableString();
    private final ObservableBoolean status = new ObservableBoolean();

    public ObservableString getResult() {
        return result;
    }

    public ObservableBoolean getStatus() {
        return status;
    }
}

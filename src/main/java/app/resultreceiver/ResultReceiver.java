/*
 * Makes a result callback parcelable, so a result code and an optional Bundle can be delivered
 * back to this object through Binder. writeToParcel creates a StubReceiver on first use and writes
 * its binder. An instance rebuilt from a Parcel wraps the received binder through
 * IResultReceiver.Stub.asInterface. StubReceiver.onResult routes each delivered result to
 * onReceiveResult, which subclasses override.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    /**
     * Null until this object is written to a parcel or built from one. After writeToParcel it is
     * this object's own StubReceiver.
     */
    IResultReceiver receiver;
    final Handler handler = null;

    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel source) {
            return new ResultReceiver(source);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    /**
     * Holds one result, so onReceiveResult can be run later from a Runnable.
     */
    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    ResultReceiver(Parcel in) {
        // When the binder belongs to this process, asInterface returns the original StubReceiver
        // rather than a Proxy, so results reach the original object directly.
        this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Called with each result delivered to this object; subclasses override it.
     * @param resultCode result code delivered by the sender.
     * @param resultData additional data from the sender, may be {@code null}.
     */
    @SuppressWarnings("EmptyMethod")
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The lock stops two concurrent writes from each creating a stub, so every parcel carries
        // the same binder.
        synchronized(this) {
            if (this.receiver == null) {
                this.receiver = new StubReceiver();
            }

            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }

    class StubReceiver extends IResultReceiver.Stub {
        StubReceiver() {
        }

        public void onResult(int resultCode, Bundle resultData) {
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post(ResultReceiver.this.new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }

        }
    }
}

/*
 * Defines a one-method Binder interface that carries a result code and an optional Bundle from one
 * process to another. Stub is the receiving side: it registers itself under DESCRIPTOR, and its
 * onTransact unpacks each incoming parcel into an onResult call. asInterface returns the local
 * object when the binder lives in this process, and otherwise wraps the binder in Proxy.
 * Proxy.onResult writes the same layout (interface token, int code, presence flag, then the
 * Bundle) and sends it one-way, so both sides must keep that field order and the transaction code.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    void onResult(int resultCode, Bundle resultData);

    abstract class Stub extends Binder implements IResultReceiver {
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        /**
         * The first user transaction code; Proxy.transact and the switch in onTransact must both
         * use this value.
         */
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registering here lets queryLocalInterface find this object, so callers in the same
            // process skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IResultReceiver) ? (IResultReceiver)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                // For this code the stub answers with its descriptor string and reports the call
                // as handled.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send:
                    // Rejects parcels whose interface token does not match DESCRIPTOR before any
                    // field is read.
                    data.enforceInterface(DESCRIPTOR);
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // The flag must be read before the Bundle: nonzero means a Bundle follows, and
                    // 0 stands for a null Bundle, matching the 1 or 0 that Proxy writes.
                    if (0 != data.readInt()) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }

                    this.onResult(resultCode, resultData);
                    return true;
                default:
                    // Codes this stub does not know go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IResultReceiver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void onResult(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way means the caller does not wait for the receiver, so no reply parcel
                    // is passed.
                    mRemote.transact(TRANSACTION_send, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // the remote receiver is gone, so the result is dropped
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}

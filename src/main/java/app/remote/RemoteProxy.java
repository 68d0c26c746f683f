/*
 * Base for Binder proxies: a subclass gets a parcel already headed by its interface descriptor
 * from obtainRequestParcel, writes its arguments, then sends it with one of the transact helpers.
 * Both helpers recycle the request parcel, so a caller must not touch it after sending.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import lombok.SneakyThrows;

public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainRequestParcel(){
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            remote.transact(code, data, parcel, 0);
            // Rethrows an exception the remote side wrote into the reply; the finally block
            // recycles both parcels even when transact or this call throws.
            parcel.readException();
        } finally {
            data.recycle();
            parcel.recycle();
        }
    }

    // Sends txId as a one-way call.
    @SneakyThrows
    protected final void transactOneway( int txId, Parcel data) {
        try {
            // A one-way call takes no reply parcel.
            remote.transact(txId, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}

/*
 * Checks a RemoteProxy subclass against a local Binder. A two-way call must carry the interface
 * token, its code, flags 0 and the argument, and turn an exception in the reply back into a thrown
 * one; a one-way send must arrive with FLAG_ONEWAY. Robolectric runs the local transaction
 * in-process, so Remote records each call for the assertions.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    private static final String DESCRIPTOR = "test.Remote";

    /** Records each call after checking its interface token; code 7 answers with an exception. */
    private static final class Remote extends Binder {
        /**
         * Starting at -1 shows that a call really overwrote them.
         */
        int code = -1;
        int flags = -1;
        int argument;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the request starts with DESCRIPTOR, so a recorded call proves the
            // proxy wrote the token.
            data.enforceInterface(DESCRIPTOR);
            this.code = code;
            this.flags = flags;
            argument = data.readInt();
            // One-way transactions get no reply parcel, so nothing is written back for send.
            if (reply != null) {
                if (code == 7) {
                    reply.writeException(new IllegalStateException("refused"));
                } else {
                    reply.writeNoException();
                }
            }
            return true;
        }
    }

    private static final class Proxy extends RemoteProxy {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }

        void call(int code, int argument) throws Exception {
            Parcel data = obtainRequestParcel();
            data.writeInt(argument);
            transactAndReadException(code, data);
        }

        void send(int txId, int argument) {
            Parcel data = obtainRequestParcel();
            data.writeInt(argument);
            transactOneway(txId, data);
        }
    }

    @Test
    public void callsCarryTheTokenAndRethrowTheRemoteException() throws Exception {
        Remote remote = new Remote();
        Proxy proxy = new Proxy(remote);
        assertEquals(remote, proxy.asBinder());

        proxy.call(3, 42);
        assertEquals(3, remote.code);
        assertEquals(0, remote.flags);
        assertEquals(42, remote.argument);

        // Code 7 writes an IllegalStateException into the reply, which the proxy is expected to
        // rethrow.
        assertThrows(IllegalStateException.class, () -> proxy.call(7, 1));

        proxy.send(9, 5);
        assertEquals(9, remote.code);
        assertEquals(IBinder.FLAG_ONEWAY, remote.flags);
        assertEquals(5, remote.argument);
    }
}

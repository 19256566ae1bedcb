/*
 * Reports a conversion's outcome and progress back across processes. The service side holds a
 * Proxy from asInterface, and each callback becomes one transaction. The receiving Stub decodes
 * the code and calls the matching method of the app's implementation. Only the progress callback
 * carries a value.
 */
package com.baidu.tieba.video.convert;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Told by the video-composite service how a conversion goes (an AIDL interface, written out). */
public interface IVideoConvertListener extends IInterface {
    void onConvertSuccess() throws RemoteException;

    void onConvertFailed() throws RemoteException;

    void onConvertProgress(int progress) throws RemoteException;

    void onConvertAborted() throws RemoteException;

    abstract class Stub extends Binder implements IVideoConvertListener {
        /**
         * Token checked by enforceInterface; it must equal the one the proxy writes.
         */
        private static final String DESCRIPTOR = "com.baidu.tieba.video.convert.IVideoConvertListener";
        /**
         * Four consecutive codes, and onTransact relies on SUCCESS..ABORTED being one contiguous
         * range.
         */
        static final int SUCCESS = FIRST_CALL_TRANSACTION;
        static final int FAILED = FIRST_CALL_TRANSACTION + 1;
        static final int PROGRESS = FIRST_CALL_TRANSACTION + 2;
        static final int ABORTED = FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVideoConvertListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVideoConvertListener ? (IVideoConvertListener) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's default handling.
            if (code < SUCCESS || code > ABORTED) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == SUCCESS) {
                onConvertSuccess();
            } else if (code == FAILED) {
                onConvertFailed();
            } else if (code == PROGRESS) {
                // Reads the single int that the proxy's call wrote after the token.
                onConvertProgress(data.readInt());
            } else {
                onConvertAborted();
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IVideoConvertListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * A null arg means the request holds only the token. Otherwise the value is unboxed
             * and written after the token; for example, onConvertProgress(42) sends the token and
             * then 42. The call is not oneway, so the sender blocks until the listener returns,
             * and readException rethrows whatever the listener side reported.
             */
            private void call(int code, Integer arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(arg);
                    }
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally so that a failed transact does not leak either parcel.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onConvertSuccess() throws RemoteException {
                call(SUCCESS, null);
            }

            @Override
            public void onConvertFailed() throws RemoteException {
                call(FAILED, null);
            }

            @Override
            public void onConvertProgress(int progress) throws RemoteException {
                call(PROGRESS, progress);
            }

            @Override
            public void onConvertAborted() throws RemoteException {
                call(ABORTED, null);
            }
        }
    }
}

/*
 * Carries sticker-compositing calls between processes over Binder. asInterface gives callers
 * either the Stub itself, when it lives in their own process, or a Proxy that writes each call
 * into a Parcel and transacts it. Stub.onTransact then reads the values back in the same order and
 * calls the implementation. Both sides must agree on the descriptor, the transaction codes and the
 * order of written values. A listener crosses as a binder and is rebuilt with
 * IVideoConvertListener.Stub.asInterface.
 */
package com.baidu.tieba.video.convert;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The video-composite plugin's service (an AIDL interface, written out): burns a sticker picture
 * into a video at a place and size, telling a listener how it goes.
 */
public interface IVideoCompositeService extends IInterface {
    void addSticker(String sourcePath, String outputPath, String stickerPath, String stickerConfig,
            int x, int y, int width, int height) throws RemoteException;

    void setIVideoConvertListener(IVideoConvertListener listener) throws RemoteException;

    void abortConvert() throws RemoteException;

    abstract class Stub extends Binder implements IVideoCompositeService {
        /**
         * Interface token that every proxy request writes first and that enforceInterface checks,
         * so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.baidu.tieba.video.convert.IVideoCompositeService";
        /**
         * The codes run in a row from FIRST_CALL_TRANSACTION, which lets onTransact test its range
         * with two comparisons; renumbering them breaks calls between processes built with
         * different numbers.
         */
        static final int ADD_STICKER = FIRST_CALL_TRANSACTION;
        static final int SET_LISTENER = FIRST_CALL_TRANSACTION + 1;
        static final int ABORT = FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVideoCompositeService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local object of the right type is used directly; any other binder is wrapped so
            // that its calls are parceled.
            return local instanceof IVideoCompositeService ? (IVideoCompositeService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside ADD_STICKER..ABORT, such as the framework's own, go to Binder's
            // default handling.
            if (code < ADD_STICKER || code > ABORT) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the request does not begin with this descriptor.
            data.enforceInterface(DESCRIPTOR);
            if (code == ADD_STICKER) {
                // Java evaluates arguments left to right, so these reads follow the proxy's write
                // order: four strings, then x, y, width, height.
                addSticker(data.readString(), data.readString(), data.readString(), data.readString(),
                        data.readInt(), data.readInt(), data.readInt(), data.readInt());
            } else if (code == SET_LISTENER) {
                setIVideoConvertListener(IVideoConvertListener.Stub.asInterface(data.readStrongBinder()));
            } else {
                abortConvert();
            }
            // Marks the reply as successful, so the proxy's readException finds nothing to
            // rethrow.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IVideoCompositeService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transacts with flags 0 rather than oneway, so the caller blocks until the service
             * returns, and readException rethrows any exception the service reported. Both parcels
             * are recycled even when transact throws, so data must not be touched after this call.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    this.remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void addSticker(String sourcePath, String outputPath, String stickerPath, String stickerConfig,
                    int x, int y, int width, int height) throws RemoteException {
                Parcel data = start();
                // This order must match the stub's reads exactly; swapping two writes of the same
                // type would silently swap the values.
                data.writeString(sourcePath);
                data.writeString(outputPath);
                data.writeString(stickerPath);
                data.writeString(stickerConfig);
                data.writeInt(x);
                data.writeInt(y);
                data.writeInt(width);
                data.writeInt(height);
                call(ADD_STICKER, data);
            }

            @Override
            public void setIVideoConvertListener(IVideoConvertListener listener) throws RemoteException {
                Parcel data = start();
                // A null listener goes as a null binder, and the stub's asInterface turns that
                // back into null.
                data.writeStrongBinder(listener == null ? null : listener.asBinder());
                call(SET_LISTENER, data);
            }

            @Override
            public void abortConvert() throws RemoteException {
                call(ABORT, start());
            }
        }
    }
}

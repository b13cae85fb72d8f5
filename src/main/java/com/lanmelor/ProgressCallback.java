/*
 * Binder IPC contract with two calls, complete and setProgressData, each carrying one string. Stub
 * is the receiving side: onTransact checks the interface token and dispatches by transaction code.
 * Proxy is the sending side: it writes the token and the string into a Parcel and calls transact
 * on the remote binder. asInterface returns the local object when the binder is in this process
 * and wraps it in a Proxy otherwise. RemoteService.call passes one of these so the service can
 * report back.
 */
package com.lanmelor;

import android.os.IBinder;
import android.os.IInterface;

public interface ProgressCallback extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements ProgressCallback {
        /**
         * Both sides must use the same descriptor. enforceInterface on the receiving side rejects
         * a parcel whose token differs.
         */
        private static final java.lang.String DESCRIPTOR = com.lanmelor.ObfuscatedStrings.decode("");

        /**
         * Codes start at FIRST_CALL_TRANSACTION and must be numbered the same in Stub and Proxy,
         * since the code alone selects the method.
         */
        public static final int TRANSACTION_complete = IBinder.FIRST_CALL_TRANSACTION + 0;

        public static final int TRANSACTION_setProgressData = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on the same binder in
            // this process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lanmelor.ProgressCallback interface,
         * generating a proxy if needed.
         */
        public static ProgressCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the caller is in this process, and the call skips
            // Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ProgressCallback))) {
                return ((ProgressCallback) iin);
            }
            return new Proxy(obj);
        }

        public static ProgressCallback getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Only the first non-null implementation is accepted. Later calls, and any call with null,
         * return false and change nothing.
         */
        public static boolean setDefaultImpl(ProgressCallback impl) {
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }


        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply,
                                  int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // The descriptor query is answered without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_complete: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.complete(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setProgressData: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setProgressData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which can make the caller's
                    // transact return false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ProgressCallback {
            public static ProgressCallback defaultImpl;

            private IBinder remote;

            /**
             * Constructs the proxy with a remote binder.
             */
            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return com.lanmelor.ObfuscatedStrings.decode("");
            }

            @Override
            public void complete(java.lang.String result) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    // Flag 0 makes the call synchronous: transact blocks until the receiver
                    // returns. A false result means the code was not handled on the other side.
                    boolean _status = remote.transact(TRANSACTION_complete, data, reply, 0);
                    // When transact returns false and a default implementation is set, that
                    // implementation handles the call and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().complete(result);
                        return;
                    }
                    // Rethrows on this side any exception the receiver wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return after
                    // the default-implementation call.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setProgressData(java.lang.String data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    boolean _status = remote.transact(TRANSACTION_setProgressData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setProgressData(data);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null, so it works as a local fallback and cannot
     * be sent over Binder.
     */
    class DefaultImpl implements ProgressCallback {
        @Override
        public void complete(java.lang.String result) throws android.os.RemoteException {
        }

        @Override
        public void setProgressData(java.lang.String data) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    public void complete(java.lang.String result) throws android.os.RemoteException;

    public void setProgressData(java.lang.String data) throws android.os.RemoteException;
}

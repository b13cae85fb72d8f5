/*
 * Defines a binder interface with a single yes-or-no check on a token string, usable in the same
 * process or across processes. The stub is the receiving side: it unpacks a transaction, calls the
 * subclass's isAllowed and writes the result back. The proxy is the calling side: it packs the
 * token, sends the transaction and reads the answer. asInterface picks between the local object
 * and a proxy, and a process-wide default implementation can take over when the remote side does
 * not handle the call.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteCheck extends IInterface {
    boolean isAllowed(String token) throws RemoteException;

    abstract class IRemoteCheckStub extends Binder implements IRemoteCheck {

        /**
         * enforceInterface compares incoming tokens against this value, so the proxy must write
         * exactly the same descriptor or the stub throws SecurityException.
         */
        private final static String DESCRIPTOR = ObfuscatedStrings.decode("");

        /**
         * This code is the wire contract with the other process; changing it breaks callers built
         * against the old value.
         */
        public static final int TRANSACTION_CHECK = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public IRemoteCheckStub() {
            this.attachInterface(this, ObfuscatedStrings.decode(""));
        }

        /**
         * Returns the binder's own IRemoteCheck if it lives in this process, which avoids
         * parceling; otherwise wraps it in a proxy. A null binder yields null.
         */
        public static IRemoteCheck asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteCheck) {
                return (IRemoteCheck) iInterface;
            }
            return new IRemoteCheckStub.IRemoteCheckProxy(binder);
        }

        public static IRemoteCheck getDefaultImpl() {
            return IRemoteCheckStub.IRemoteCheckProxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is accepted; later calls return false and leave
         * the existing one unchanged.
         */
        public static boolean setDefaultImpl(IRemoteCheck impl) {
            if (IRemoteCheckStub.IRemoteCheckProxy.sDefaultImpl == null && impl != null) {
                IRemoteCheckStub.IRemoteCheckProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case TRANSACTION_CHECK: {
                    data.enforceInterface(descriptor);
                    // Arguments are read in the order the proxy wrote them: interface token, then
                    // the token string.
                    String token = data.readString();
                    boolean isAllowed = this.isAllowed(token);
                    // The no-exception marker has to precede the result because the proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt((isAllowed ? 1 : 0));
                    return true;
                }

                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            // Any other code is handed to Binder, which deals with standard system transactions
            // and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class IRemoteCheckProxy implements IRemoteCheck {

            private IBinder remote;

            public static IRemoteCheck sDefaultImpl;

            public IRemoteCheckProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isAllowed(String token) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result = 0;
                try {
                    parcel.writeInterfaceToken(ObfuscatedStrings.decode(""));
                    parcel.writeString(token);
                    // A false result from transact means the remote did not handle the code; the
                    // default implementation, if one is set, answers instead.
                    if (!this.remote.transact(IRemoteCheckStub.TRANSACTION_CHECK, parcel, reply, 0)
                            && IRemoteCheckStub.getDefaultImpl() != null) {
                        return IRemoteCheckStub.getDefaultImpl().isAllowed(token);
                    }
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    // The finally block recycles both parcels on every path, including the early
                    // return through the default implementation.
                    reply.recycle();
                    parcel.recycle();
                }
                // Any non-zero int counts as allowed, matching the 1 or 0 the stub writes.
                return (_result != 0);
            }

            public String getInterfaceDescriptor() {
                return ObfuscatedStrings.decode("");
            }
        }
    }

    /**
     * Members declared inside an interface are implicitly public and static. This one denies every
     * token and has no binder.
     */
    class IRemoteCheckDefaultImpl implements IRemoteCheck {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean isAllowed(String data) throws RemoteException {
            return false;
        }
    }
}

/*
 * Binder IPC contract for a service keyed by a pool id string. isActive, register, unregister and
 * cancel take one id. query sends three strings and returns a string. call sends three strings
 * plus a ProgressCallback binder that the receiver can report through. Stub dispatches incoming
 * transactions to the abstract methods, Proxy marshals calls into Parcels, and asInterface chooses
 * between them by process. Parcel values are read in the order they were written, so each Proxy
 * method's write order must match the read order in its onTransact case.
 */
package com.lanmelor;

public interface RemoteService extends android.os.IInterface {
    /**
     * Default implementation for com.lanmelor.RemoteService.
     */
    public static class DefaultImpl implements com.lanmelor.RemoteService {
        @Override
        public boolean isActive(java.lang.String poolId) throws android.os.RemoteException {
            return false;
        }

        @Override
        public void register(java.lang.String poolId) throws android.os.RemoteException {
        }

        @Override
        public void unregister(java.lang.String poolId) throws android.os.RemoteException {
        }

        @Override
        public void cancel(java.lang.String poolId) throws android.os.RemoteException {
        }

        @Override
        public java.lang.String query(java.lang.String poolId, java.lang.String payload, java.lang.String field) throws android.os.RemoteException {
            return null;
        }

        @Override
        public void call(java.lang.String poolId, java.lang.String payload, java.lang.String cipher, com.lanmelor.ProgressCallback callback) throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.lanmelor.RemoteService {
        /**
         * Written as the token by every Proxy method and checked on arrival. Mismatching
         * descriptors make enforceInterface throw.
         */
        private static final java.lang.String DESCRIPTOR = com.lanmelor.ObfuscatedStrings.decode("");

        public Stub() {
            // Links this object and DESCRIPTOR so asInterface in the same process gets the object
            // itself instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lanmelor.RemoteService interface,
         * generating a proxy if needed.
         */
        public static com.lanmelor.RemoteService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Same-process binders return the Stub itself, and calls become direct method calls
            // with no Parcel.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof RemoteService))) {
                return ((com.lanmelor.RemoteService) iin);
            }
            return new Proxy(obj);
        }

        public static com.lanmelor.RemoteService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Only the first non-null implementation wins. The value lives in a static field on Proxy,
         * so it applies to every proxy in the process.
         */
        public static boolean setDefaultImpl(com.lanmelor.RemoteService impl) {
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // The token is checked once, before dispatch, for every code from TRANSACTION_isActive
            // to TRANSACTION_invoke. This works because the six codes are consecutive,
            // FIRST_CALL_TRANSACTION + 0 through + 5. For example, code FIRST_CALL_TRANSACTION + 6
            // skips the check and reaches super.onTransact through the default case.
            if (code >= TRANSACTION_isActive && code <= TRANSACTION_invoke) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                // INTERFACE_TRANSACTION lies outside the checked range, so it is answered with the
                // descriptor without reading a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            // Each handled case breaks to the final return true. Only the default case returns the
            // result of super.onTransact.
            switch (code) {
                case TRANSACTION_isActive: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    boolean _result = this.isActive(_arg0);
                    reply.writeNoException();
                    // The boolean travels as int 1 or 0. Proxy.isActive treats any nonzero value
                    // as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    break;
                }
                case TRANSACTION_register: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.register(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_unregister: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.unregister(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_cancel: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.cancel(_arg0);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_query: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    java.lang.String _result = this.query(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // A null result is written as a null string, and Proxy.query's readString
                    // gives null back to the caller.
                    reply.writeString(_result);
                    break;
                }
                case TRANSACTION_invoke: {
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    com.lanmelor.ProgressCallback _arg3;
                    // readStrongBinder gives null when the caller sent no callback, and
                    // asInterface then returns null, so call receives a null callback. A binder
                    // from this process comes back as the caller's own ProgressCallback object.
                    _arg3 = com.lanmelor.ProgressCallback.Stub.asInterface(data.readStrongBinder());
                    // Transaction code TRANSACTION_invoke is dispatched to the call method.
                    this.call(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    break;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            // Reporting true tells the Binder framework the transaction was handled.
            return true;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static class Proxy implements com.lanmelor.RemoteService {
            /**
             * One shared fallback for all proxies, set only through Stub.setDefaultImpl.
             */
            public static com.lanmelor.RemoteService defaultImpl;

            private android.os.IBinder remote;

            /**
             * Constructs the proxy with a remote binder.
             */
            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            public java.lang.String getInterfaceDescriptor() {
                // Returns the same DESCRIPTOR string that every method writes as its token.
                return DESCRIPTOR;
            }

            @Override
            public boolean isActive(java.lang.String poolId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(poolId);
                    // Flag 0 makes this a blocking call that waits for the reply.
                    boolean _status = remote.transact(TRANSACTION_isActive, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // On a false transact with a fallback set, the result comes from the
                        // default implementation. The finally block still recycles both parcels.
                        return getDefaultImpl().isActive(poolId);
                    }
                    reply.readException();
                    // Read after readException, because the receiver writes the no-exception
                    // marker before the int.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // If readException throws, _result is never assigned and the exception leaves the
                // method after finally runs.
                return _result;
            }

            @Override
            public void register(java.lang.String poolId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(poolId);
                    boolean _status = remote.transact(TRANSACTION_register, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().register(poolId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregister(java.lang.String poolId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(poolId);
                    boolean _status = remote.transact(TRANSACTION_unregister, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unregister(poolId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancel(java.lang.String poolId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(poolId);
                    boolean _status = remote.transact(TRANSACTION_cancel, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().cancel(poolId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public java.lang.String query(java.lang.String poolId, java.lang.String payload, java.lang.String field) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written as poolId, payload, field, matching the _arg0, _arg1, _arg2 reads in
                    // the Stub's query case.
                    data.writeString(poolId);
                    data.writeString(payload);
                    data.writeString(field);
                    boolean _status = remote.transact(TRANSACTION_query, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().query(poolId, payload, field);
                    }
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public void call(java.lang.String poolId, java.lang.String payload, java.lang.String field, com.lanmelor.ProgressCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(poolId);
                    data.writeString(payload);
                    data.writeString(field);
                    // A null callback is sent as a null binder. The receiving Stub turns it back
                    // into null through ProgressCallback.Stub.asInterface.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // The call method uses code TRANSACTION_invoke, the highest code in
                    // onTransact's checked range.
                    boolean _status = remote.transact(TRANSACTION_invoke, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().call(poolId, payload, field, callback);
                        return;
                    }
                    // The reply carries only the exception marker. Any progress or result reaches
                    // the caller later through the callback.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Codes must stay consecutive, with isActive lowest and invoke highest. onTransact checks
         * the token only for codes inside that range.
         */
        public static final int TRANSACTION_isActive = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_register = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public static final int TRANSACTION_unregister = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        public static final int TRANSACTION_cancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        public static final int TRANSACTION_query = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        public static final int TRANSACTION_invoke = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    public boolean isActive(java.lang.String poolId) throws android.os.RemoteException;

    public void register(java.lang.String poolId) throws android.os.RemoteException;

    public void unregister(java.lang.String poolId) throws android.os.RemoteException;

    public void cancel(java.lang.String poolId) throws android.os.RemoteException;

    public java.lang.String query(java.lang.String poolId, java.lang.String payload, java.lang.String field) throws android.os.RemoteException;

    /**
     * The third string's position is what matters on the wire: Stub passes whatever was written
     * third, whatever the parameter is named. The callback may be null.
     */
    public void call(java.lang.String poolId, java.lang.String payload, java.lang.String field, com.lanmelor.ProgressCallback callback) throws android.os.RemoteException;
}

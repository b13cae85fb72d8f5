/*
 * Defines a binder interface for reading an enabled state and setting a pair of boolean options,
 * in the same process or across processes. The stub turns incoming transactions into isEnabled and
 * setOptions calls on its subclass and writes replies. The proxy turns those calls into
 * transactions, encoding each boolean as an int of 1 or 0. asInterface returns the local object
 * when the binder is in this process and a proxy otherwise. A default implementation, settable
 * once, answers when the remote side does not handle a transaction.
 */
package com.lanmelor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteSettings extends IInterface {
    void setOptions(boolean enabled, boolean option2) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    abstract class IRemoteSettingsStub extends Binder implements IRemoteSettings {

        /**
         * Checked by enforceInterface on every call, so it has to equal the token the proxy writes
         * or the stub throws SecurityException.
         */
        private final static String DESCRIPTOR = ObfuscatedStrings.decode("");

        /**
         * These codes make up the wire protocol: isEnabled is the first call code and setOptions
         * the next. Swapping or renumbering them makes one side run the other's method.
         */
        public static final int TRANSACTION_IS_ENABLED = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_SET_OPTIONS = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public IRemoteSettingsStub() {
            this.attachInterface(this, ObfuscatedStrings.decode(""));
        }

        /**
         * A null binder gives null; a same-process binder is returned directly without any
         * parceling.
         */
        public static IRemoteSettings asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IRemoteSettings) {
                return (IRemoteSettings) iInterface;
            }
            return new IRemoteSettingsStub.IRemoteSettingsProxy(binder);
        }

        public static IRemoteSettings getDefaultImpl() {
            return IRemoteSettingsStub.IRemoteSettingsProxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation and reports whether it was installed.
         */
        public static boolean setDefaultImpl(IRemoteSettings impl) {
            if (IRemoteSettingsStub.IRemoteSettingsProxy.sDefaultImpl == null && impl != null) {
                IRemoteSettingsStub.IRemoteSettingsProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // No arguments follow the interface token; the reply holds the exception marker,
                // then the state as an int.
                case TRANSACTION_IS_ENABLED: {
                    data.enforceInterface(descriptor);
                    boolean enabled = this.isEnabled();
                    reply.writeNoException();
                    reply.writeInt((enabled ? 1 : 0));
                    return true;
                }

                case TRANSACTION_SET_OPTIONS: {
                    data.enforceInterface(descriptor);
                    // The two ints must be read in the order the proxy writes them: enabled first,
                    // then the second option. Any non-zero value counts as true.
                    boolean enabled = data.readInt() != 0;
                    boolean autoStart = data.readInt() != 0;
                    this.setOptions(enabled, autoStart);
                    // Even with no return value, the marker is written so the proxy's
                    // readException can report success or rethrow a remote failure.
                    reply.writeNoException();
                    return true;
                }

                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
            }
            // Unknown codes go to Binder, which returns false for them; the proxy then falls back
            // to the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class IRemoteSettingsProxy implements IRemoteSettings {

            private IBinder remote;

            public static IRemoteSettings sDefaultImpl;

            public IRemoteSettingsProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result = 0;
                try {
                    parcel.writeInterfaceToken(ObfuscatedStrings.decode(""));
                    // Flags of 0 make the call synchronous, so the reply is filled before transact
                    // returns.
                    if (!this.remote.transact(IRemoteSettingsStub.TRANSACTION_IS_ENABLED, parcel, reply, 0)
                            && IRemoteSettingsStub.getDefaultImpl() != null) {
                        return IRemoteSettingsStub.getDefaultImpl().isEnabled();
                    }
                    reply.readException();
                    // Reads the result only after readException, so a failure on the remote side
                    // is rethrown here instead of being read as a value.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                // Any non-zero int is treated as enabled.
                return (_result != 0);
            }

            @Override
            public void setOptions(boolean enabled, boolean autoStart) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(ObfuscatedStrings.decode(""));
                    parcel.writeInt((enabled ? 1 : 0));
                    parcel.writeInt((autoStart ? 1 : 0));
                    // Uses the unqualified code constant, which resolves to the stub's field
                    // because the proxy is nested in it.
                    if (!remote.transact(TRANSACTION_SET_OPTIONS, parcel, reply, 0) && IRemoteSettingsStub.getDefaultImpl() != null) {
                        IRemoteSettingsStub.getDefaultImpl().setOptions(enabled, autoStart);
                        return;
                    }
                    // Called to rethrow a remote exception even though the reply carries no data.
                    reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return through
                    // the default implementation.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return ObfuscatedStrings.decode("");
            }
        }
    }

    /**
     * Implicitly public and static, being declared in an interface. It reports disabled, ignores
     * option changes and has no binder.
     */
    class IRemoteSettingsDefaultImpl implements IRemoteSettings {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean isEnabled() throws RemoteException {
            return false;
        }

        @Override
        public void setOptions(boolean data, boolean ans) throws RemoteException {
        }
    }
}

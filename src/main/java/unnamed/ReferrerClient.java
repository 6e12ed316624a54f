/*
 * Binds to the store's install-referrer service and reads the referrer through a raw binder
 * transaction. startConnection must come first, and its listener must hear true before
 * getInstallReferrer is called, because that call uses the binder stored by onServiceConnected.
 * endConnection unbinds. The connection and service fields are the state these calls share.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Connects to the store's install-referrer service and asks it for the referrer that the app was
 * installed with.
 */
public final class ReferrerClient {
    public static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    public static final ComponentName SERVICE = new ComponentName("com.android.vending",
            "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    /** The service's interface and its one call: a Bundle holding the package name in, a Bundle holding the referrer out. */
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    public static final int GET_REFERRER = IBinder.FIRST_CALL_TRANSACTION;
    public static final String KEY_REFERRER = "install_referrer";

    private final Context context;
    private ServiceConnection connection;
    private IBinder service;

    public ReferrerClient(Context context) {
        this.context = context;
    }

    /** Binds to the store's service; the listener hears whether the connection was made. */
    public void startConnection(ReferrerListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder;
                listener.onSetupFinished(true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A lost connection clears the binder, so getInstallReferrer has to wait for a new
                // onServiceConnected.
                service = null;
                listener.onSetupFinished(false);
            }
        };
        Intent intent = new Intent(ACTION).setComponent(SERVICE);
        // bindService returns false when the service cannot be found or bound; the listener then
        // hears false at once and no connection is kept.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onSetupFinished(false);
        }
    }

    public String getInstallReferrer() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            Bundle request = new Bundle();
            request.putString("package_name", context.getPackageName());
            // The interface token must come first, since the service checks it against DESCRIPTOR
            // before it reads the request Bundle.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeBundle(request);
            service.transact(GET_REFERRER, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before the Bundle is read.
            reply.readException();
            return reply.readBundle(getClass().getClassLoader()).getString(KEY_REFERRER);
        } finally {
            // Both parcels go back to the pool whether the call returned or threw.
            data.recycle();
            reply.recycle();
        }
    }

    public void endConnection() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
    }
}

package com.android.vending;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import unnamed.ReferrerClient;

/**
 * Stand-in for the store's install-referrer service, which is not rebuilt: bound in its place, it
 * answers the referrer that it was given.
 */
public final class ReferrerServiceStandIn extends Binder {
    private final String referrer;

    public ReferrerServiceStandIn(String referrer) {
        this.referrer = referrer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != ReferrerClient.GET_REFERRER) {
            return false;
        }
        data.enforceInterface(ReferrerClient.DESCRIPTOR);
        Bundle answer = new Bundle();
        answer.putString(ReferrerClient.KEY_REFERRER, referrer);
        reply.writeNoException();
        reply.writeBundle(answer);
        return true;
    }
}

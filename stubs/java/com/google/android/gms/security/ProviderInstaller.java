/*
 * Stand-in for Google Play services' ProviderInstaller, part of a host program on the device that
 * is not here: it returns, and the platform's security provider stays.
 */
package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesRepairableException;

public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context) throws GooglePlayServicesRepairableException {
    }
}

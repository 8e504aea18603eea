package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for Google Play's licence library (LVL) and its licence server, which cannot be reached
 * here: every check is refused.
 */
public class LicenseChecker
{
    /** Reason handed to dontAllow: the server did not license this application. */
    public static final int NOT_LICENSED = 0x0231;

    /**
     * All three arguments are ignored; the library decodes the key here and rejects an invalid
     * one.
     */
    public LicenseChecker(Context context, APKExpansionPolicy policy, String publicKey)
    {
    }

    public void checkAccess(LicenseCheckerCallback callback)
    {
        // No licensed response ever arrives, so nothing is recorded in the policy.
        callback.dontAllow(NOT_LICENSED);
    }

    public void onDestroy()
    {
        // No connection to the licence service is held.
    }
}

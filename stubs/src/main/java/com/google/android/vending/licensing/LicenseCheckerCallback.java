package com.google.android.vending.licensing;

/**
 * Stand-in for Google Play's licence library (LVL): the answer of a licence check.
 */
public interface LicenseCheckerCallback
{
    void allow(int reason, String data, String signature);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}

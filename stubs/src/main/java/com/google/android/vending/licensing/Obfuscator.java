package com.google.android.vending.licensing;

/**
 * Stand-in for Google Play's licence library (LVL): protects the values the policy stores.
 */
public interface Obfuscator
{
    String obfuscate(String original, String key);

    String unobfuscate(String obfuscated, String key) throws ValidationException;
}

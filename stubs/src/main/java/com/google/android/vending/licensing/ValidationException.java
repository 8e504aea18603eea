package com.google.android.vending.licensing;

/**
 * Stand-in for Google Play's licence library (LVL): a stored value failed to unobfuscate.
 */
public class ValidationException extends Exception
{
    public ValidationException(String message)
    {
        super(message);
    }
}

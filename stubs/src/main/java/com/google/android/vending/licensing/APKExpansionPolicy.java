package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google Play's licence library (LVL): keeps the expansion-file entries of a licensed
 * response in SharedPreferences, each value passed through the Obfuscator, so a new policy reads
 * them back until resetPolicy clears them.
 */
public class APKExpansionPolicy
{
    public static final int MAIN_FILE_URL_INDEX = 0;
    public static final int PATCH_FILE_URL_INDEX = 1;

    private static final String PREFS_FILE = "com.google.android.vending.licensing.APKExpansionPolicy";
    private static final String KEY_COUNT = "count";

    private final SharedPreferences mPreferences;
    private final Obfuscator mObfuscator;

    public APKExpansionPolicy(Context context, Obfuscator obfuscator)
    {
        mPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        mObfuscator = obfuscator;
    }

    /**
     * Records one expansion entry of a licensed response. The licence server stand-in never
     * licenses, so only a caller that stands behind the check records entries.
     */
    public void setExpansionEntry(int index, String url, String fileName, long fileSize)
    {
        // Unlike the library, which keeps expansion entries only in memory, this stub stores them
        // in preferences, so they outlive the policy.
        int count = Math.max(getExpansionURLCount(), index + 1);
        mPreferences.edit()
                .putString(KEY_COUNT, mObfuscator.obfuscate(Integer.toString(count), KEY_COUNT))
                .putString("url" + index, mObfuscator.obfuscate(url, "url" + index))
                .putString("name" + index, mObfuscator.obfuscate(fileName, "name" + index))
                .putString("size" + index, mObfuscator.obfuscate(Long.toString(fileSize), "size" + index))
                .commit();
    }

    public int getExpansionURLCount()
    {
        String count = read(KEY_COUNT);
        return count == null ? 0 : Integer.parseInt(count);
    }

    /** Null when the response named no such file. */
    public String getExpansionURL(int index)
    {
        return read("url" + index);
    }

    public String getExpansionFileName(int index)
    {
        return read("name" + index);
    }

    /** -1 when the size is not known. */
    public long getExpansionFileSize(int index)
    {
        String size = read("size" + index);
        return size == null ? -1 : Long.parseLong(size);
    }

    public void resetPolicy()
    {
        mPreferences.edit().clear().commit();
    }

    /** A missing value, or one that fails to unobfuscate, reads as null. */
    private String read(String key)
    {
        String stored = mPreferences.getString(key, null);
        if (stored == null)
            return null;
        try {
            return mObfuscator.unobfuscate(stored, key);
        } catch (ValidationException e) {
            e.printStackTrace();
            return null;
        }
    }
}

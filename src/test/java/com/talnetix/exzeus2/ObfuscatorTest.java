package com.talnetix.exzeus2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.ValidationException;

import org.junit.Test;

public class ObfuscatorTest extends GameTestSupport
{
    @Test
    public void policyValuesRoundTripThroughTheObfuscator() throws Exception
    {
        String url = "http://localhost:1/main.obb";
        new APKExpansionPolicy(app, new Base64Obfuscator()).setExpansionEntry(0, url, "main.obb", 5);

        APKExpansionPolicy reread = new APKExpansionPolicy(app, new Base64Obfuscator());

        assertEquals(url, reread.getExpansionURL(0));
        assertEquals("main.obb", reread.getExpansionFileName(0));
        assertEquals(5, reread.getExpansionFileSize(0));
        // Checks every stored preference value, not only the entry's own, for the plain file name.
        for (Object stored : app.getSharedPreferences(
                "com.google.android.vending.licensing.APKExpansionPolicy", Context.MODE_PRIVATE).getAll().values())
            assertFalse(stored.toString().contains("main.obb"));
    }

    @Test
    public void shortOrTamperedInputIsRefused() throws Exception
    {
        Base64Obfuscator obfuscator = new Base64Obfuscator();
        String stored = obfuscator.obfuscate("main.obb", "name0");
        char[] tampered = stored.toCharArray();
        // Changes character 20 to '1' if it is '0' and to '0' otherwise, so it always differs from
        // the original.
        tampered[20] = tampered[20] == '0' ? '1' : '0';

        assertThrows(ValidationException.class, () -> obfuscator.unobfuscate("12345678901234567", "name0"));
        assertThrows(ValidationException.class, () -> obfuscator.unobfuscate(new String(tampered), "name0"));
    }
}

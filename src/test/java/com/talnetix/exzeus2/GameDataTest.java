/*
 * Tests the native game-data hooks. jnativeC writes the game data file, jnativeD deletes it and
 * jnativeE empties the activity's private directory. jnativeA and jnativeB encode and decode a
 * buffer, and decoding returns the real length that encoding was given.
 */
package com.talnetix.exzeus2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

import java.io.File;

import stubs.ShadowNativeCalls;

public class GameDataTest extends GameTestSupport
{
    @Test
    public void gameDataIsSavedAndDeletedAndTheCacheEmptied() throws Exception
    {
        launch();

        game().jnativeC();
        assertTrue(ShadowNativeCalls.gameDataFile().exists());
        game().jnativeD();
        assertFalse(ShadowNativeCalls.gameDataFile().exists());

        // A file is placed in this directory first, so emptying it by jnativeE can be seen.
        File cache = activity.getDir("", Context.MODE_PRIVATE);
        write(new File(cache, "loaded.dex"), new byte[8]);
        game().jnativeE();
        assertEquals(0, cache.list().length);
    }

    @Test
    public void encodedDataDecodesToItsRealLength() throws Exception
    {
        launch();
        byte[] padded = "hello-padded-to-thirty-two-bytes".getBytes();
        // The encoded buffer gets twice the 32 input bytes plus 16 bytes of room.
        byte[] encoded = new byte[padded.length * 2 + 16];
        byte[] decoded = new byte[padded.length];

        // 5 is passed as the real length; decoding must return 5 while still restoring all 32
        // padded bytes.
        game().jnativeA(padded, encoded, 5);

        assertEquals(5, game().jnativeB(encoded, decoded));
        assertArrayEquals(padded, decoded);
    }
}

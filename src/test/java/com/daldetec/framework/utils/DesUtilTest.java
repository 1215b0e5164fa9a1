/*
 * Checks the DesUtil encode and decode pair: a round trip with DES_KEY, and an empty string as the
 * answer for a wrong key, a key shorter than eight bytes, or input that is not Base64 cipher text.
 */
package com.daldetec.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DES/CBC with Base64, which the login data and the page key string are stored with. */
@RunWith(RobolectricTestRunner.class)
public class DesUtilTest {

    @Test
    public void roundTripsWithTheKeyAndGivesNothingForAnotherKey() {
        // The text mixes Chinese and ASCII, so the round trip covers multi-byte characters.
        String stored = DesUtil.encode("token=张三&id=42", DesUtil.DES_KEY);
        assertNotEquals("", stored);
        assertNotEquals("token=张三&id=42", stored);
        assertEquals("token=张三&id=42", DesUtil.decode(stored, DesUtil.DES_KEY));
        // A wrong key gives "" rather than an exception or garbled text.
        assertEquals("", DesUtil.decode(stored, "OTHER_KEY"));
    }

    @Test
    public void givesNothingForAKeyShorterThanEightBytesOrTextThatIsNotCipherText() {
        // "short" is five bytes, under the eight-byte key DES needs, so encode returns "".
        assertEquals("", DesUtil.encode("secret", "short"));
        assertEquals("", DesUtil.decode("not base64 cipher text", DesUtil.DES_KEY));
    }
}

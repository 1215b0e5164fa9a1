/*
 * Exercises the licence helpers with no licence present. Both init checks return false on the test
 * application. RSA public-key decryption rejects a payload that is only Base64-encoded JSON. md5
 * is pinned to the known digest of "abc" and to an empty result for empty input.
 */
package com.daldetec.baselibrary.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The licence check that gates page loading and the gated modules: it refuses without the vendor's licence. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityManagerTest {

    @Test
    public void refusesWhenTheAppShipsNoLicence() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AuthorityManager.getInstance().init(context));
        assertFalse(AuthorityManager.getInstance().initPackage(context));
    }

    @Test
    public void refusesALicenceNotMadeWithTheVendorsKey() {
        String forged = Base64.encodeToString(
                "{\"bundleID\":\"x\",\"on\":false}".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // Plain Base64 of JSON is not a block made with the matching private key, so decrypting it
        // with the shipped public key must throw.
        assertThrows(Exception.class, () -> EncryAndDecryUtils.decryByRSAPublic(forged, EncryAndDecryUtils.PUBLIC_KEY));
    }

    @Test
    public void bundleIdIsTheLowerCaseMd5OfThePackageName() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryAndDecryUtils.md5("abc"));
        // Empty input yields an empty string, not the digest of zero bytes.
        assertEquals("", EncryAndDecryUtils.md5(""));
    }
}

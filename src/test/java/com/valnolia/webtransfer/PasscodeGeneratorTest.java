/*
 * Checks PasscodeGenerator together with AccountDb's signer against known HOTP and TOTP vectors,
 * and which secret strings yield a signer at all.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.valnolia.webtransfer.database.AccountDb;
import com.valnolia.webtransfer.google.utils.PasscodeGenerator;

import org.junit.Test;

public class PasscodeGeneratorTest {

    /**
     * The base32 of RFC 4226's secret "12345678901234567890".
     */
    private static final String RFC_SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";

    @Test
    public void codesAreRfc4226sWithLeadingZerosKept() throws Exception {
        String[] expected = {"755224", "287082", "359152", "969429", "338314",
                "254676", "287922", "162583", "399871", "520489"};
        // Six digits here; the eight-digit check below divides 1111111109 by 30 to get time step
        // 37037036, and its leading 0 shows that padding is kept.
        PasscodeGenerator generator = new PasscodeGenerator(AccountDb.getSigningOracle(RFC_SECRET), 6);
        for (int counter = 0; counter < expected.length; counter++) {
            // The counter is the state argument, so the ten codes come from counters 0 to 9.
            assertEquals(expected[counter], generator.generateResponseCode(counter));
        }
        // RFC 6238's 8-digit code at 1111111109 s.
        assertEquals("07081804", new PasscodeGenerator(AccountDb.getSigningOracle(RFC_SECRET), 8)
                .generateResponseCode(1111111109L / 30));
    }

    @Test
    public void onlyABase32SecretGivesASigner() {
        assertNull(AccountDb.getSigningOracle(null));
        // An empty string passes the alphabet check but decodes to no key.
        assertNull(AccountDb.getSigningOracle(""));
        // 0, 1, 8 and 9 are outside the base32 alphabet.
        assertNull(AccountDb.getSigningOracle("0189"));
        assertNotNull(AccountDb.getSigningOracle("JBSWY3DPEHPK3PXP"));
    }
}

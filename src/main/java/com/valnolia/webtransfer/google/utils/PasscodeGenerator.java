/*
 * Computes HOTP codes. The counter, and any challenge, are signed by the given Signer, and the MAC
 * is cut down to a decimal string of exactly codeLength digits, with leading zeros kept.
 */
package com.valnolia.webtransfer.google.utils;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * One-time passcodes by RFC 4226 (HOTP): the signer's MAC of the counter, dynamically truncated
 * to the last codeLength decimal digits.
 */
public class PasscodeGenerator {

    /**
     * Signs data with the account's secret key.
     */
    public interface Signer {
        byte[] sign(byte[] data) throws GeneralSecurityException;
    }

    private final Signer signer;
    private final int codeLength;

    public PasscodeGenerator(Signer signer, int codeLength) {
        this.signer = signer;
        this.codeLength = codeLength;
    }

    /**
     * Same as passing a null challenge, so only the 8 counter bytes are signed.
     */
    public String generateResponseCode(long state) throws GeneralSecurityException {
        return generateResponseCode(state, null);
    }

    /**
     * Signs the counter as 8 big-endian bytes, followed by the challenge when there is one.
     */
    public String generateResponseCode(long state, byte[] challenge)
            throws GeneralSecurityException {
        ByteBuffer value = ByteBuffer.allocate(8 + (challenge == null ? 0 : challenge.length));
        value.putLong(state);
        if (challenge != null) {
            value.put(challenge);
        }
        byte[] hash = signer.sign(value.array());
        // The low nibble of the last byte picks where the 31-bit code starts.
        int offset = hash[hash.length - 1] & 0xF;
        // Masking to 31 bits drops the sign: the bytes 80 00 00 01 read as -2147483647 and become
        // 1.
        long truncated = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7FFFFFFFL;
        // With codeLength 6, Math.pow gives 1000000, so 2000001234 leaves 1234, and the loop below
        // turns that into "001234".
        StringBuilder code = new StringBuilder(
                Long.toString(truncated % (long) Math.pow(10, codeLength)));
        while (code.length() < codeLength) {
            code.insert(0, '0');
        }
        return code.toString();
    }
}

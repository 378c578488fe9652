/*
 * Makes HMAC-SHA1 signers for PasscodeGenerator from a base32 secret string; the constructor keeps
 * nothing from its Context.
 */
package com.valnolia.webtransfer.database;

import android.content.Context;

import com.valnolia.webtransfer.google.utils.PasscodeGenerator;

import org.apache.commons.codec.binary.Base32;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account's secret lives in StoreUtils; this class turns it into a signer.
 */
public class AccountDb {

    public AccountDb(Context context) {
    }

    /**
     * An HMAC-SHA1 signer keyed by the base32-decoded secret, or null when the secret is null,
     * empty or not base32.
     */
    public static PasscodeGenerator.Signer getSigningOracle(String secret) {
        Base32 base32 = new Base32();
        // Characters outside base32's A to Z and 2 to 7, such as 0, 1, 8 or 9, end here with null.
        if (secret == null || !base32.isInAlphabet(secret)) {
            return null;
        }
        byte[] key = base32.decode(secret);
        // An empty string passes the alphabet check but decodes to no bytes. SecretKeySpec would
        // throw IllegalArgumentException for an empty key, and the catch below doesn't take that
        // exception.
        if (key.length == 0) {
            return null;
        }
        try {
            final Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            return new PasscodeGenerator.Signer() {
                @Override
                public byte[] sign(byte[] data) {
                    // doFinal resets the Mac, so each sign call starts afresh with the same key.
                    return mac.doFinal(data);
                }
            };
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}

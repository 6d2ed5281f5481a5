package com.Fendavel.util;

import android.util.Base64;

/**
 * Base64 text of a byte array, standard alphabet with padding and no line breaks, so the result
 * can sit inside a one-line token.
 */
public class Base64Encoder {

    private final byte[] data;

    public Base64Encoder(byte[] data) {
        this.data = data;
    }

    public char[] encode() {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }
}

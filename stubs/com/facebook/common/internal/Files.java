/*
 * Stand-in for the image library's file helper (com.facebook.common.internal.Files, in an AAR of its own that
 * one call doesn't warrant): a file's bytes.
 */
package com.facebook.common.internal;

import java.io.File;
import java.io.IOException;

public final class Files {

    private Files() {
    }

    public static byte[] toByteArray(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }
}

/*
 * Stand-in for the maker's file helper (com.nd.smartcan.commons.util.helper.Tools): a file's text.
 */
package com.nd.smartcan.commons.util.helper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Tools {

    private Tools() {
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String getFileString(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}

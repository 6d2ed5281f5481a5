/*
 * Unchecked exception for download failures, carrying a message.
 */
package com.Fendavel.modules.download;

public class DownloadException extends RuntimeException {
    public DownloadException(String msg) {
        super(msg);
    }
}

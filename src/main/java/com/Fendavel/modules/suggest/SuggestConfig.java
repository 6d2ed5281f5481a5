/*
 * Holds the mutable base URL that suggest request paths are appended to.
 */
package com.Fendavel.modules.suggest;

public class SuggestConfig {
    public static String baseUrl = "https://feedback-api.example/";
}

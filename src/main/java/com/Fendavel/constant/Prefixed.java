/*
 * Contract for types that supply a string prefix, as WuxingStyle does.
 */
package com.Fendavel.constant;

public interface Prefixed {
    String getPrefix();
}

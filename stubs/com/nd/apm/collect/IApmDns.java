/*
 * Stand-in for the maker's APM core's name resolution interface (com.nd.apm.collect.IApmDns).
 */
package com.nd.apm.collect;

/**
 * The name resolution the APM uploads use, set through PlutoApmConfig.Builder.dns.
 */
public interface IApmDns {
}

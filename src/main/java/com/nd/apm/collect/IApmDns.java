package com.nd.apm.collect;

/**
 * The name resolution the APM uploads use, set through PlutoApmConfig.Builder.dns.
 */
public interface IApmDns {
}

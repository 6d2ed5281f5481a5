/*
 * Marker type for every service that ModuleCache can create and cache.
 */
package com.Fendavel.modules;

public interface Module {
}

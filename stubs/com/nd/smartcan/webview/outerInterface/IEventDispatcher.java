/*
 * Stand-in for the host's event dispatcher as the maker's web container takes it
 * (WebContainerDelegate.setDispatcher, given AppFactory.getAppFactoryEventManger()). Events from pages would
 * go through it to the host; the container stand-in carries no page events (no bridge script), so the
 * dispatcher is only handed over and needs no members.
 */
package com.nd.smartcan.webview.outerInterface;

public interface IEventDispatcher {
}

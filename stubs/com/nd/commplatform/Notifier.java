/*
 * Stand-in for the 91 platform SDK's notifier (com.nd.commplatform.Notifier): what the platform tells its
 * caller about the signed-in session. Nothing is signed in through this stand-in.
 */
package com.nd.commplatform;

public class Notifier {
}

/*
 * Stand-in for the host SDK's tab container mark (com.nd.smartcan.appfactory.businessInterface.IContainInterface):
 * the parent activity that shows screens as tabs implements it.
 */
package com.nd.smartcan.appfactory.businessInterface;

public interface IContainInterface {
}

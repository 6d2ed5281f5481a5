/*
 * Stand-in for the old WeChat SDK's request base (com.tencent.mm.sdk.openapi.BaseReq): the transaction
 * tag every request carries.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public String transaction;
}

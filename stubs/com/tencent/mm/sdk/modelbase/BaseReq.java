/*
 * Stand-in for the WeChat open SDK, which no package registry serves. See stubs/ in README.md.
 */
package com.tencent.mm.sdk.modelbase;

/** A request that WeChat sends to the app. */
public class BaseReq {
    public String transaction;
}

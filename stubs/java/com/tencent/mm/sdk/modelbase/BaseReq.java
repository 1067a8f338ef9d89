// Stand-in for the WeChat share SDK request base.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}

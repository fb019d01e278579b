// Stand-in for WeChat's open SDK (com.tencent.mm.opensdk:wechat-sdk-android; its classes fail the JVM's verifier):
// the base of a request handed to WeChat.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the SDK's BaseReq has transaction and openId fields and abstract getType and
 * checkArgs.
 */
public abstract class BaseReq {
}

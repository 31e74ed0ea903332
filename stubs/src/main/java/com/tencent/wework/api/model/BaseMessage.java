// Stand-in for WeWork's BaseMessage: the base of messages sent to and from WeCom.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}

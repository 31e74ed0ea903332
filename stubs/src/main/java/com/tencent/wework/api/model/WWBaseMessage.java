// Stand-in for WeWork's WWBaseMessage: a message sent in the name of the app (package, name, corp id, agent id).
package com.tencent.wework.api.model;

public abstract class WWBaseMessage extends BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}

// Stand-in for WeWork's WWMediaMessage: a shared piece of media with its title and description.
package com.tencent.wework.api.model;

public abstract class WWMediaMessage extends WWBaseMessage {
    public String title;
    public String description;
}

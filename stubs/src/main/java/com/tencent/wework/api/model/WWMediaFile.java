// Stand-in for WeWork's WWMediaFile: a file to share.
package com.tencent.wework.api.model;

public class WWMediaFile extends WWMediaMessage {
    public String fileName;
    public String filePath;
}

/* Stand-in for the XUpdate SDK's IUpdateParser: turns the update server's reply into an UpdateEntity. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    /** Used when {@link #isAsyncParser()} is false. */
    UpdateEntity parseJson(String json);

    /** Used when {@link #isAsyncParser()} is true. */
    void parseJson(String json, IUpdateParseCallback callback);

    boolean isAsyncParser();
}

/* Stand-in for the XUpdate SDK's IUpdateParseCallback: receives the result of an asynchronous parse. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}

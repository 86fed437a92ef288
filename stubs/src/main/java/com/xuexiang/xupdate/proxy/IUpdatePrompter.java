/* Stand-in for the XUpdate SDK's IUpdatePrompter: shows a found update to the user. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdatePrompter {
    /** Called on the main thread; the proxy starts the download when the user accepts. */
    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}

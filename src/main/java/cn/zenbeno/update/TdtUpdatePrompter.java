/*
 * Shows the update prompt as a plain AlertDialog. The title carries the new version name, and the
 * message comes from UpdateUtils.getDisplayUpdateInfo. The upgrade button starts the download
 * through the update proxy. The entity's ignorable flag decides whether the dialog offers a skip
 * button and can be cancelled.
 */
package cn.zenbeno.update;

import android.app.AlertDialog;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;

public class TdtUpdatePrompter implements IUpdatePrompter {

    private void showUpdatePrompt(UpdateEntity update, IUpdateProxy updateProxy) {
        String updateInfo = UpdateUtils.getDisplayUpdateInfo(updateProxy.getContext(), update);
        AlertDialog.Builder builder = new AlertDialog.Builder(updateProxy.getContext())
                .setTitle(String.format("是否升级到%s版本？", update.getVersionName()))
                .setMessage(updateInfo)
                .setPositiveButton("升级", (dialog, which) -> {
                    // All of the download listener's callbacks are empty, so progress and errors
                    // are not shown from here. onCompleted always returns true.
                    updateProxy.startDownload(update, new OnFileDownloadListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(float progress, long total) {

                        }

                        @Override
                        public boolean onCompleted(File file) {
                            return true;
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                });
        // For an ignorable update, the negative button stores the version as ignored through
        // UpdateUtils, and the dialog can also be cancelled. Otherwise, the only button left is
        // upgrade. Entities from TdtUpdateParser are always non-ignorable, so they take the else
        // branch.
        if (update.isIgnorable()) {
            builder.setNegativeButton("暂不升级", (dialog, which) -> UpdateUtils.saveIgnoreVersion(updateProxy.getContext(), update.getVersionName()))
                    .setCancelable(true);
        } else {
            builder.setCancelable(false);
        }
        builder.create().show();

    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        // promptEntity is not used; the dialog depends only on the update entity and the proxy.
        showUpdatePrompt(updateEntity, updateProxy);
    }
}

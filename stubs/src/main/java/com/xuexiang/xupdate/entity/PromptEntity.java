/* Stand-in for the XUpdate SDK's PromptEntity: how the update prompt is shown. */
package com.xuexiang.xupdate.entity;

/**
 * Size of the update prompt as parts of the screen, handed to the prompter.
 */
public class PromptEntity {
    private float widthRatio;
    private float heightRatio;

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }
}

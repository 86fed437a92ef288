/* Stand-in for the XUpdate SDK's PromptEntity: how the update prompt is shown. */
package com.xuexiang.xupdate.entity;

/**
 * Size of the update prompt as parts of the screen; 0 leaves the dialog's own size.
 */
public class PromptEntity {
    private float widthRatio;
    private float heightRatio;

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }
}

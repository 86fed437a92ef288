/*
 * Immutable tip to present: a message plus whether it is shown as a toast or a dialog, chosen by
 * the nested TipType.
 */
package cn.syvotia.onlinemap.ui.view;

/**
 * 全局提示ui视图状态
 */
public class TipViewState {

    private TipType tipType;

    private String msg;

    public TipViewState(TipType tipType, String msg) {
        this.tipType = tipType;
        this.msg = msg;
    }

    public TipType getTipType() {
        return tipType;
    }

    public String getMsg() {
        return msg;
    }

    public enum TipType {
        TOAST,DIALOG
    }
}

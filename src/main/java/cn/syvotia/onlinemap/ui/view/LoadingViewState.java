/*
 * Immutable pair of a show flag and a message describing whether a loading indicator should
 * appear.
 */
package cn.syvotia.onlinemap.ui.view;

/**
 * 全局等待ui视图状态
 */
public class LoadingViewState {

    private boolean show;
    private String msg;

    public LoadingViewState(boolean show, String msg) {
        this.show = show;
        this.msg = msg;
    }

    public boolean isShow() {
        return show;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds a loading state and a tip state together for one view update; the one-argument
 * constructors leave the other part null, so readers must null-check each getter's result.
 */
package cn.syvotia.onlinemap.ui.view;

/**
 * 通用视图状态,包含等待状态与提示状态
 */
public class CommonViewState {

    private LoadingViewState loadingState;

    private TipViewState tipState;

    public CommonViewState(LoadingViewState loadingState){
        this.loadingState = loadingState;
    }

    public CommonViewState(TipViewState tipState) {
        this.tipState = tipState;
    }

    public CommonViewState(LoadingViewState loadingState, TipViewState tipState) {
        this.loadingState = loadingState;
        this.tipState = tipState;
    }

    public LoadingViewState getLoadingState() {
        return loadingState;
    }

    public TipViewState getTipState() {
        return tipState;
    }
}

package cn.syvotia.onlinemap.web;

/**
 * 加载状态
 */
public enum  LoadingState {
    /**
     * 开始加载
     */
    START,
    /**
     * 加载完成
     */
    COMPLETE,
    /**
     * 加载失败
     */
    ERROR
}

package cn.syvotia.onlinemap.widget.map;

/**
 * UI states of the map screen, with no ordering implied.
 */
public enum ViewState {
    //默认初始化
    NORMAL,

    //历史底图 - 选择影像
    HISTORY_IMG,

    //指北针
    DIRECTION,

    //标绘，测量
    PLOT_MEASURE,

    //多屏对比
    MULTI,

    //卷帘对比
    ROLLER,

    //搜索中 - 输入关键字搜索
    SEARCHING,

    //横向地名搜索结果
    SEARCH_RESULT_HOR,

    //纵向地名搜索结果
    SEARCH_RESULT_VER

}

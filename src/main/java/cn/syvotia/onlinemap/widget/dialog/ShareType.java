package cn.syvotia.onlinemap.widget.dialog;

/**
 * Ordinals are written to parcels by ShareContent, so keep the constant order.
 */
public enum ShareType {
    TEXT,                   //分享文本
    IMAGE,                  //分享纯图片
    WEB_LINK,               //分享网址链接
    VIDEO,                  //分享纯视频
}

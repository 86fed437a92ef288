package cn.syvotia.onlinemap.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 钉钉回调页面
 */
public class DDShareActivity extends DingCallBack {
}

/*
 * Declares what a proxy offers: starting and cancelling requests, relaying item and button clicks,
 * and giving an observer for each request code.
 */
package com.calnemex.basemodule.inf;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.network.CommonObserver;

public interface IApiProxy {
    void submitRequest(); //提交订阅观察者

    void cancelRequest();//取消请求

    void onItemClick(int position, IBaseMulInterface item);//子项点击事件

    void onClickView(int viewId, IBaseMulInterface item); //界面按钮事件

    CommonObserver getObserver(int reqWhat);
}

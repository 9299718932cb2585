/*
 * Drives a paged home list of recommended apps and content, plus a web search box, with taps gated
 * on the VPN being connected. requestData fetches a page from MainApi. handlerData appends a
 * horizontal app strip and then the content items to mData, and caches the data of each refresh
 * under "MAIN_RECOMMEND_LIST". When a refresh of page 1 fails, onResponseError replays that cached
 * data instead of reporting the error. Opening content, opening apps and searching each go through
 * checkConnected first.
 */
package com.sylenix.vpn.viewmodel;

import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calnemex.adlib.AdManager;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.CommandEntity;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.calnemex.basemodule.entity.wrap.WrapList;
import com.calnemex.basemodule.manager.SimpleCacheManager;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.utils.app.Assert;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.PackageUtils;
import com.sylenix.vpn.R;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.main.AppEntity;
import com.sylenix.vpn.entity.main.RecommendData;
import com.sylenix.vpn.entity.main.RecommendEntity;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.ui.dialog.UnConnDialog;
import com.sylenix.vpn.ui.widget.ConnLayout;

import java.util.List;

import io.reactivex.functions.Consumer;

public class HomeViewModel extends BaseListViewModule {

    /**
     * Search text, read by search() at the moment it runs.
     */
    final public ObservableField<String> searchKeyword = new ObservableField<>();
    /**
     * Lets a bound command run the same search as the search button; the CommandEntity's contents
     * are ignored.
     */
    final public Consumer<CommandEntity> commandConsumer = new Consumer<CommandEntity>() {
        @Override
        public void accept(CommandEntity commandEntity) throws Exception {
            search();
        }
    };

    @Override
    protected void onItemClick(int viewType, @NonNull IBaseMulInterface item) {
        if (item instanceof RecommendEntity) {
            if (checkConnected()) {
                Navigator.openWebPage(mContext, ((RecommendEntity) item).getForwardUrl());
            }
        }
    }

    // Shows the "not connected" dialog unless the VPN is connected
    private boolean checkConnected() {
        // Only STATE_CONN_SUCCESS counts as connected; any other state value shows the dialog and
        // returns false.
        boolean isConnected = NodeManager.getInstance().getVpnState() == ConnLayout.STATE_CONN_SUCCESS;
        if (!isConnected) {
            UnConnDialog dialog = new UnConnDialog();
            DialogHelp.show(mContext, dialog, "UnConnDialog");
        }

        return isConnected;
    }

    @Override
    protected void requestData() {
        super.requestData();
        // 6000 is the task id passed to the observer; handlerData here branches on the data type
        // rather than on that id.
        MainApi.getRecommend(mPage).subscribe(getObserver(6000));
    }

    @Override
    protected void handlerData(int taskId, Object data) {
        super.handlerData(taskId, data);
        if (data instanceof RecommendData) {
            RecommendData recommendData = (RecommendData) data;
            List<AppEntity> appEntities = recommendData.getRecommendAppList();
            List<RecommendEntity> recommendEntities = recommendData.getRecommendContentList();

            // Items are appended, not replaced, so each page adds to the existing list; a page
            // with apps adds a new one-row strip, orientation value 0, ahead of its content items.
            final int preSize = mData.size();
            if (Assert.isNonEmptyColl(appEntities)) {
                WrapList wrapList = new WrapList.Build()
                        .setSpanCount(1)
                        .setOrientation(0)
                        .create(R.layout.item_recommend_head, appEntities);
                mData.add(wrapList);

            }
            if (Assert.isNonEmptyColl(recommendEntities)) {
                mData.addAll(recommendEntities);
            }
            // Only refreshes are cached, so the cache holds the latest refreshed response rather
            // than a later page.
            if (isRefresh) {
                SimpleCacheManager.getInstance().put("MAIN_RECOMMEND_LIST", data);
            }
            LogUtil.d(TAG, "handlerData", "old size = " + preSize, "data = " + mData.size());
            notifyDataSetChanged();

        }
    }

    @Override
    public void onResponseError(int taskId) {
        // The fallback applies only to a refresh of page 1; errors on later pages, or with an
        // empty cache, go to the base handler. The cached object is passed to onResponseSuccess as
        // if the request had returned it.
        if (isRefresh && mPage == 1) {
            RecommendData cacheData = SimpleCacheManager.getInstance().get("MAIN_RECOMMEND_LIST", RecommendData.class);
            if (cacheData != null) {
                onResponseSuccess(taskId, cacheData);
                return;
            }
        }
        super.onResponseError(taskId);
    }

    @Override
    protected void onClickView(int viewId, @Nullable IBaseMulInterface item) {
        super.onClickView(viewId, item);
        if (viewId == R.id.search_img) {
            search();
        } else {
            if (item instanceof AppEntity) {
                if (checkConnected()) {
                    AppEntity appEntity = (AppEntity) item;
                    String packageName = appEntity.getPackageName();
                    // openApk tries to launch the installed package; when it returns false, the
                    // app's web URL is opened instead.
                    if (!PackageUtils.openApk(mContext, packageName)) {
                        Navigator.openWebPage(mContext, appEntity.getAppUrl());
                    }
                }
            }
        }
    }

    private void search() {
        if (checkConnected()) {
            if (TextUtils.isEmpty(searchKeyword.get())) {
                ToastUtil.getInstance().showShortSingle(R.string.search_null);
            } else {
                // %1$s reuses the one argument for both q and oq; Uri.encode escapes the keyword,
                // so "vpn test" becomes "vpn%20test".
                String url = String.format("https://www.google.com/search?q=%1$s&oq=%1$s&ie=UTF-8", Uri.encode(searchKeyword.get()));
                Navigator.openWebPage(mContext, url);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to AdManager after the base lifecycle handling.
        AdManager.getInstance().onResume(mContext);
    }
}

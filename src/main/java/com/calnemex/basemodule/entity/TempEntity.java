/*
 * type is an ObservableInt, so views bound to it update when setType changes it. The getters that
 * take a type use the value they are given, not the field. The error button shows only for ERROR;
 * isNoNet is true only for ERROR while there is no connection at call time; the null button never
 * shows.
 */
package com.calnemex.basemodule.entity;

import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;

import com.calnemex.basemodule.R;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.commonmodule.base.BaseApplication;
import com.calnemex.commonmodule.utils.app.NetUtils;

/**
 * The state row of a page or list: loading, empty, error (with its reload button) or hidden.
 */
public class TempEntity implements IBaseMulInterface {

    /**
     * The four values are only compared for equality here; any four distinct ints would behave the
     * same.
     */
    public static final int LOADING = 3538;
    public static final int NULL = 3539;
    public static final int ERROR = 3540;
    public static final int HIDDEN = 3541;

    public final ObservableInt type;

    public TempEntity(int type) {
        this.type = new ObservableInt(type);
    }

    public void setType(int type) {
        this.type.set(type);
    }

    public boolean getShowErrorBtn(int type) {
        return type == ERROR;
    }

    public boolean isNoNet(int type) {
        // Connectivity is checked at each call, so ERROR while connected gives false.
        return type == ERROR && !NetUtils.isConnected(BaseApplication.getInstance());
    }

    public boolean getShowNullBtn(int type) {
        // False for every type, so the null state shows no button even though a label for one
        // exists.
        return false;
    }

    public Drawable getNullImgRes() {
        return ResourceUtil.getDrawable(R.mipmap.ic_temp_null);
    }

    public Drawable getErrorImgRes() {
        return ResourceUtil.getDrawable(R.mipmap.ic_temp_error);
    }

    public String getNullTipsStr() {
        return ResourceUtil.getString(R.string.temp_null_tips);
    }

    public String getNullBtnStr() {
        return ResourceUtil.getString(R.string.reload);
    }

    public String getErrorTipsStr() {
        return ResourceUtil.getString(R.string.temp_error_tips);
    }

    public String getErrorBtnStr() {
        return ResourceUtil.getString(R.string.reload);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_temp;
    }
}

/*
 * Lets the user pick a payment method for a GoodsEntity passed in the arguments. Pay types come
 * from JSON cached in shared preferences under "PAY_TYPE_LIST" or, when that yields none, from
 * MainApi.getPayTypes. The one payTypes list backs the adapter and is refilled in place when the
 * fetch returns, and every change re-sizes the list to at most three rows. Choosing a row opens a
 * web page for the createOrder endpoint on the current server, passing the goods id, the pay type
 * and the user token, then closes the dialog.
 */
package com.sylenix.vpn.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnemex.baselist.adapter.lv.AbsSimpleAdapter;
import com.calnemex.baselist.adapter.lv.AbsSimpleViewHolder;
import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.entity.WebEntity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.ImageLoader.ImageLoaderUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogPayWayBinding;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.main.GoodsEntity;
import com.sylenix.vpn.entity.main.PayTypeEntity;
import com.sylenix.vpn.manager.HttpManager;
import com.sylenix.vpn.request.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：选择支付方式
 */
public class PayWayDialog extends BaseDialog<DialogPayWayBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * updatePayTypes refills this same list instead of assigning a new one, then notifies the
     * adapter that was built over it.
     */
    private List<PayTypeEntity> payTypes;
    private AbsSimpleAdapter<PayTypeEntity> payTypeAdapter;
    private GoodsEntity goods;

    /**
     * init reads the goods back under the same key with no null check on getArguments, so the
     * dialog needs to be built through this factory.
     */
    public static PayWayDialog newInstance(GoodsEntity goods) {
        Bundle args = new Bundle();
        args.putParcelable("PARCELABLE_ENTITY", goods);
        PayWayDialog dialog = new PayWayDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public PayWayDialog() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_pay_way;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        goods = getArguments().getParcelable("PARCELABLE_ENTITY");
        listView = mBind.listView;
        mRootView.setOnClickListener(this);
        String payTypesJson = SharePreUtil.getString("PAY_TYPE_LIST");
        if (!TextUtils.isEmpty(payTypesJson)) {
            payTypes = new Gson().fromJson(payTypesJson, new TypeToken<List<PayTypeEntity>>() {
            }.getType());
        }
        // Covers a missing cache and a parse that gives null, so the adapter, size check and
        // resize always get a list.
        if (payTypes == null) payTypes = new ArrayList<>();
        payTypeAdapter = new AbsSimpleAdapter<PayTypeEntity>(getContext(), payTypes, R.layout.item_pay_type) {
            @Override
            public void convert(int position, AbsSimpleViewHolder holder, PayTypeEntity item) {
                bindItem(position, holder, item);
            }

            public void bindItem(int position, AbsSimpleViewHolder holder, PayTypeEntity item) {
                holder.setText(R.id.pay_pal_text, item.getName());
                ImageView imageView = (ImageView) holder.getView(R.id.img);
                String icon = item.getIcon();
                LogUtil.d(PayWayDialog.this.TAG, "icon = " + icon);
                ImageLoaderUtil.getInstance().loadImage(imageView, icon);
                // The divider is hidden on the first row only, so it appears between rows, never
                // above the top one.
                holder.getView(R.id.line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        };
        listView.setOnItemClickListener(this);
        listView.setAdapter(payTypeAdapter);
        int size = payTypes.size();
        // The network is asked only when the cache is empty; cached types are shown without
        // refreshing.
        if (size == 0) {
            loadPayTypes();
        }
        // Also runs while a fetch is pending; with zero types the height is 0 until updatePayTypes
        // resizes again.
        resizeList();
    }

    /**
     * Posted so the list's layout params are set after attachment. The height shows at most 3
     * rows of the types held now; e.g. 5 types give 3 * v_50.
     */
    private void resizeList() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
                layoutParams.height = Math.min(payTypes.size(), 3) * ResourceUtil.getDimen(R.dimen.v_50);
                listView.setLayoutParams(layoutParams);
                listView.requestLayout();
            }
        });
    }

    private void loadPayTypes() {
        MainApi.getPayTypes().subscribe(new CommonObserver<List<PayTypeEntity>>() {
            @Override
            public void onNext(List<PayTypeEntity> list) {
                updatePayTypes(list);
            }

            public void updatePayTypes(List<PayTypeEntity> list) {
                // Guards against the adapter not being built yet; after it returns, the list,
                // adapter and height are updated together.
                if (payTypeAdapter == null) return;
                payTypes.clear();
                payTypes.addAll(list);
                payTypeAdapter.notifyDataSetChanged();
                resizeList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click delivered to the root view closes the dialog without choosing a method.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without goods no order can be described, so row taps are ignored.
        if (goods == null) return;
        PayTypeEntity payTypeEntity = payTypes.get(position);
        // Appends the order path to the base URL HttpManager holds now, so the order goes to
        // whichever server is current.
        String url = HttpManager.getInstance().getCurrUrl() + "/api/v1/user/createOrder/";

        WebEntity entity = new WebEntity(url);
        entity.setShowRightBtn(false);

        // For example, goods id 7, type "card" and token "abc" give
        // "configVipPriceId=7&name=card&token=abc".
        StringBuilder builder = new StringBuilder();
        builder.append("configVipPriceId=").append(goods.getId()).append("&");
        builder.append("name=").append(payTypeEntity.getType()).append("&");
        builder.append("token=").append(HttpManager.getInstance().getToken());
        Navigator.openWebEntity(getContext(), entity, builder.toString());
        // Allowing state loss stops the dismiss from throwing if the host's state was saved during
        // navigation.
        dismissAllowingStateLoss();
    }
}

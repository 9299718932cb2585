/*
 * A dialog with an enter button that posts a VpnConnEvent and, when hosted by MainActivity, resets
 * it to its first tab. Every click, including one on the root view, then dismisses it.
 */
package com.sylenix.vpn.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.base.BaseDialog;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogUnConnBinding;
import com.sylenix.vpn.entity.event.VpnConnEvent;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.ui.activity.MainActivity;

public class UnConnDialog extends BaseDialog<DialogUnConnBinding> implements View.OnClickListener {

    public UnConnDialog() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_un_conn;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mBind.enterText.setOnClickListener(this);
        mRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.enter) {
            VpnConnEvent event = new VpnConnEvent();
            EventBusManager.getInstance().post(event);
            Context context = getContext();
            // The check skips the tab reset when the context is another activity or null.
            if (context instanceof MainActivity) {
                ((MainActivity) context).resetToFirstTab();
            }
        }
        // Runs for every click, so the root view acts as a plain close.
        dismiss();
    }

}

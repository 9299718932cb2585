/*
 * Takes a MsgDialogTurnEntity through the fragment arguments, which init reads back and binds to
 * the layout with both buttons shown. A click on confirm first writes the typed text into the
 * entity's msg; then the listener, if set, gets the entity and whether confirm was clicked, and
 * the dialog closes on either button.
 */
package com.calnemex.basemodule.common;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.R;
import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.databinding.DialogEditBinding;
import com.calnemex.basemodule.entity.turnentity.MsgDialogTurnEntity;
import com.calnemex.basemodule.inf.CommBiConsumer;
import com.calnemex.commonmodule.utils.show.LogUtil;

/**
 * Asks for a text; the listener hears the entity with the text, and true for confirm or false for cancel.
 */
public class EditDialog extends BaseDialog<DialogEditBinding> implements View.OnClickListener {

    private MsgDialogTurnEntity entity;
    private CommBiConsumer<MsgDialogTurnEntity, Boolean> listener;

    public static EditDialog newInstance(MsgDialogTurnEntity entity) {
        EditDialog dialog = new EditDialog();
        Bundle args = new Bundle();
        // Stored in the arguments so it is there again when the fragment is re-created; the
        // listener is a plain field and is not.
        args.putSerializable("PARCELABLE_ENTITY", entity);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(CommBiConsumer<MsgDialogTurnEntity, Boolean> listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        entity = (MsgDialogTurnEntity) getArguments().getSerializable("PARCELABLE_ENTITY");
        mBind.setEntity(entity);
        mBind.setIsSingleBtn(false);
        mBind.cancel.setOnClickListener(this);
        mBind.enter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click view other than enter counts as cancel, and on cancel the entity keeps its
        // original msg, not the typed text.
        boolean enter = v == mBind.enter;
        if (enter) {
            entity.setMsg(mBind.msg.getText().toString());
        }
        if (listener != null) {
            try {
                listener.accept(entity, enter);
            } catch (Exception e) {
                // A listener exception is only logged; the dialog still closes.
                LogUtil.d(TAG, e);
            }
        }
        // Allows the dialog to close even after the host has saved its state.
        dismissAllowingStateLoss();
    }
}

/*
 * Reads the UpdateVersionEntity from the arguments in init and binds it. When tips is 0 the dialog
 * can't be closed by back or an outside touch and the cancel button is hidden, so enter is the
 * only way out. Enter starts the download through SystemDownload; every click then closes the
 * dialog.
 */
package com.calnemex.basemodule.common;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.R;
import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.basemodule.databinding.DialogUpdateVersionBinding;
import com.calnemex.basemodule.download.downloadmanager.SystemDownload;
import com.calnemex.basemodule.entity.NotificationEntity;
import com.calnemex.basemodule.entity.UpdateVersionEntity;

/**
 * Offers a new version; "update" downloads it through the system DownloadManager, whose completion
 * DownLoadCompleteReceiver hands to the installer. A forced update (tips 0) cannot be put off.
 */
public class VersionUpdateDialog extends BaseDialog<DialogUpdateVersionBinding> implements View.OnClickListener {

    private UpdateVersionEntity entity;

    public static VersionUpdateDialog newInstance(UpdateVersionEntity entity, NotificationEntity notification) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle args = new Bundle();
        // The entity must be stored under ONE, the key init reads.
        args.putSerializable("ONE", entity);
        args.putSerializable("TWO", notification);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        entity = (UpdateVersionEntity) getArguments().getSerializable("ONE");
        mBind.setEntity(entity);
        // UpdateVersionEntity starts with tips 1, so an entity whose tips was never set is not
        // forced.
        boolean forced = entity.getTips() == 0;
        setCancelable(!forced);
        mBind.cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        mBind.cancel.setOnClickListener(this);
        mBind.enter.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.enter) {
            // The file name comes from the version: version 2.1 gives update_2.1.apk; the app name
            // becomes the download's title.
            SystemDownload.getInstance().download(entity.getUrl(), getString(R.string.app_name),
                    "update_" + entity.getVersion() + ".apk");
        }
        // The dialog closes on both buttons; a download already enqueued keeps running in the
        // system service.
        dismissAllowingStateLoss();
    }
}

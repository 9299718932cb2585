/*
 * Shows the text of the log file at FL.getLogPath, prefixed with its save path, and deletes that
 * file when the button is tapped.
 */
package com.sylenix.vpn.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.calnemex.basemodule.base.BaseDialog;
import com.calnemex.commonmodule.utils.app.FileUtil;
import com.calnemex.commonmodule.utils.show.FL;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.DialogLogBinding;

import java.io.File;

/**
 * 说明：查看日志页面
 */
public class LogDialog extends BaseDialog<DialogLogBinding> implements View.OnClickListener {

    private File logFile;

    public LogDialog() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_log;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String logPath = FL.getLogPath();
        logFile = new File(logPath);
        LogUtil.d(TAG, "logPath = " + logPath);
        // When no file exists, the text view keeps its layout content, but logFile is still set
        // for the button check.
        if (logFile.exists()) {
            String s = FileUtil.readTextFromFile(logFile);
            mBind.textView.setText("save path : " + logPath + "\n" + s);
        }

        mBind.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is cleared only when a file was present at tap time; a second tap finds nothing
        // and leaves the view alone.
        if (logFile != null && logFile.exists()) {
            logFile.delete();
            mBind.textView.setText("");
        }
    }
}

/*
 * Builds the about page: a title from the app name, the version name with a "v" prefix, and
 * contact text from AppManager. Tapping the contact copies it, and tapping the version opens the
 * developer dialog. That dialog gets five labelled actions. One reads a bundled JSON asset into
 * NodeManager's outbound and starts V2Ray. Others toast whether V2RayVpnService is running, show a
 * LogDialog, edit the stored DNS server, or log out and then run device login. Dismissing the
 * dialog repeats the logout and device login, but only when DeveloperManager reports that
 * server-IP switching is on.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.calnemex.basemodule.common.DeveloperModeDialog;
import com.calnemex.basemodule.common.EditDialog;
import com.calnemex.basemodule.entity.turnentity.MsgDialogTurnEntity;
import com.calnemex.basemodule.inf.CommBiConsumer;
import com.calnemex.basemodule.manager.DeveloperManager;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.basemodule.utils.Utils;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.inf.IPostEvent;
import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.calnemex.network.SimpleObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.databinding.AboutUsBinding;
import com.sylenix.vpn.request.Navigator;
import com.sylenix.vpn.manager.AppManager;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import com.sylenix.vpn.ui.dialog.LogDialog;

import java.io.InputStream;

public class AboutUsActivity extends BaseActivity<AboutUsBinding, IViewModule> {

    /**
     * Set once in init from AppManager and read again in onClick, so the copied text is exactly
     * what the view shows.
     */
    private String contactText = "";

    @Override
    protected IViewModule setViewModule() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The about_me string is a format pattern, and the app name is passed to it as the
        // argument.
        setPageTitle(String.format(ResourceUtil.getString(R.string.about_me), ResourceUtil.getString(R.string.app_name)));
        TextView versionView = mBind.versionCode;
        versionView.setText("v" + AndroidUtils.getVersionName(this));
        TextView contactView = mBind.contact;

        contactText = AppManager.getInstance().getContactInformation();
        contactView.setText(contactText);

        // Both views use the activity as their listener; onClick tells them apart by view id.
        contactView.setOnClickListener(this);
        versionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.contact) {
            Utils.copyText(contactText);
        } else if (v.getId() == R.id.version_code) {
            showDeveloperMenu();
        }
    }

    private void showDeveloperMenu() {
        // openDialog may return null, and then no menu is built.
        DeveloperModeDialog dialog = DeveloperModeDialog.openDialog(this);
        if (dialog != null) {
            dialog.addEvent("绕过控制端", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Load the bundled outbound config and start the VPN with it
                    try {
                        InputStream open = BaseApp.getInstance().getAssets().open("outBound2.json");
                        byte[] buffer = new byte[2048];
                        StringBuilder sb = new StringBuilder();
                        int len;
                        // Appends up to 2048 bytes per pass and stops when read returns -1 at the
                        // end of the stream.
                        while ((len = open.read(buffer)) > 0) {
                            String chunk = new String(buffer, 0, len);
                            sb.append(chunk);
                        }
                        open.close();
                        // The outbound text is stored before startV2Ray is called, so it is in
                        // place when navigation begins.
                        NodeManager.getInstance().setOutbound(sb.toString());
                        Navigator.startV2Ray(AboutUsActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).addEvent("vpn进程", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.getInstance().showShortSingle("isAlive : " + CommUtils.isServiceRunning(AboutUsActivity.this, V2RayVpnService.class.getName()));
                }
            }).addEvent("心跳日志", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelp.show(AboutUsActivity.this, new LogDialog(), "LoadingDialog");
                }
            }).addEvent("设置dns", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty stored DNS value pre-fills the edit dialog with "".
                    String content = TextUtils.isEmpty(NodeManager.getInstance().getDnsServer()) ? "" : NodeManager.getInstance().getDnsServer();
                    EditDialog dialog = EditDialog.newInstance(new MsgDialogTurnEntity("dns配置", content, 0));
                    dialog.setListener(new CommBiConsumer() {
                        @Override
                        public void accept(Object first, Object second) throws Exception {
                            // The dialog reports the edited entity and a confirm flag as plain
                            // Objects, so they are cast here.
                            onDnsConfirmed((MsgDialogTurnEntity) first, (Boolean) second);
                        }

                        public void onDnsConfirmed(MsgDialogTurnEntity entityObj, Boolean confirmObj) throws Exception {
                            // A cancelled dialog (false) leaves the stored DNS unchanged.
                            if (confirmObj) {
                                String msg = entityObj.getMsg();
                                // Empty input is saved as the literal string "null", not as "".
                                // The toast tells the user the value applies only after restarting
                                // the VPN.
                                NodeManager.getInstance().setDnsServer(TextUtils.isEmpty(msg) ? "null" : msg);
                                ToastUtil.getInstance().showShortSingle("重启vpn后生效");
                            }
                        }
                    });
                    DialogHelp.show(v.getContext(), dialog, "EditDialog");
                }
            }).addEvent("重新登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs out first so that the following device login starts from a cleared
                    // user. The login result goes to a SimpleObserver and is not used here.
                    UserManager.getInstance().logout();
                    UserApi.deviceLogin().subscribe(new SimpleObserver<>());
                }
            }).setOnDismissListener(new IPostEvent() {
                @Override
                public void onEvent() {
                    // Runs on every dismissal, but the re-login happens only when the server-IP
                    // switch is set.
                    if (DeveloperManager.getInstance().isSwitchServerIP()) {
                        UserManager.getInstance().logout();
                        UserApi.deviceLogin().subscribe(new SimpleObserver<>());
                    }
                }
            });
        }
    }
}

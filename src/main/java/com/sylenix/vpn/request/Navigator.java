/*
 * Starts the app's screens, the VPN service and system browser or share intents from any Context
 * through static methods. Every method except startV2Ray goes through canNavigate first
 * (openWebPage does so through openWebEntity), so a null context or a false
 * CheckHelp.checkTurnTime() skips the call's work. Several screens share CommListActivity and
 * differ only by the int TYPE extra, and BindEmailActivity likewise gets a TYPE of 7, 8 or 9. Only
 * startV2Ray returns a result, telling whether the service start was attempted.
 */
package com.sylenix.vpn.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.calnemex.basemodule.entity.WebEntity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.commonmodule.help.CheckHelp;
import com.calnemex.commonmodule.utils.app.CommUtils;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.service.vpn.V2RayVpnService;
import com.sylenix.vpn.ui.activity.AboutUsActivity;
import com.sylenix.vpn.ui.activity.AccountInfoActivity;
import com.sylenix.vpn.ui.activity.AgencyCenterActivity;
import com.sylenix.vpn.ui.activity.BindEmailActivity;
import com.sylenix.vpn.ui.activity.CommListActivity;
import com.sylenix.vpn.ui.activity.CommWebActivity;
import com.sylenix.vpn.ui.activity.ExchangeCenterActivity;
import com.sylenix.vpn.ui.activity.HelpCenterActivity;
import com.sylenix.vpn.ui.activity.InviteCodeActivity;
import com.sylenix.vpn.ui.activity.InviteFriendActivity;
import com.sylenix.vpn.ui.activity.LanguageActivity;
import com.sylenix.vpn.ui.activity.MainActivity;
import com.sylenix.vpn.ui.activity.SettingPwActivity;
import com.sylenix.vpn.ui.activity.ShareActivity;
import com.sylenix.vpn.ui.activity.SwitchAccountActivity;

/**
 * app跳转类
 */
public class Navigator {

    /**
     * Gate for the navigation methods: false for a null context, otherwise whatever
     * CheckHelp.checkTurnTime() returns; on false the caller does nothing.
     */
    private static boolean canNavigate(Context context) {
        return context != null && CheckHelp.checkTurnTime();
    }

    public static void openMainActivity(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    public static void openServerList(Context context) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, CommListActivity.class);
            // The int TYPE extra picks what CommListActivity shows; this class sends 4 here and 5,
            // 6 and 10 from the other list methods, so these numbers must stay in step with what
            // that activity reads.
            intent.putExtra("TYPE", 4);
            context.startActivity(intent);
        }
    }

    public static void openAppFilter(Context context) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, CommListActivity.class);
            intent.putExtra("TYPE", 5);
            context.startActivity(intent);
        }
    }

    public static void openLanguageSettings(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, LanguageActivity.class));
        }
    }

    public static void openAccountInfo(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, AccountInfoActivity.class));
        }
    }

    public static void openSwitchAccount(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, SwitchAccountActivity.class));
        }
    }

    public static void openBindEmail(Context context) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, BindEmailActivity.class);
            // BindEmailActivity gets 9 from here, and 7 or 8 from openBindEmailForUser.
            intent.putExtra("TYPE", 9);
            context.startActivity(intent);
        }
    }

    public static void openBindEmailForUser(Context context) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, BindEmailActivity.class);
            UserEntity entity = UserManager.getInstance().getUser();
            // Gives 8 when a user exists and has a non-empty email address; a missing user or an
            // empty address gives 7.
            intent.putExtra("TYPE", entity != null && !TextUtils.isEmpty(entity.getEmailAddress()) ? 8 : 7);
            context.startActivity(intent);
        }
    }

    public static void openSettingPassword(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, SettingPwActivity.class));
        }
    }

    public static void openShare(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, ShareActivity.class));
        }
    }

    public static void openAboutUs(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, AboutUsActivity.class));
        }
    }

    /**
     * Returns true only when VPN consent was already granted and the service start was attempted;
     * false for a null context or when the consent screen is needed.
     */
    public static boolean startV2Ray(Context cxt) {
        boolean turnForward = false;
        if (cxt != null) {
            // VpnService.prepare returns null when this app may already run a VPN, otherwise an
            // Intent for the system consent screen.
            Intent intent = VpnService.prepare(cxt);
            LogUtil.d("startV2Ray", "intent = " + intent);
            if (intent == null) {
                Intent service = new Intent(cxt, V2RayVpnService.class);
                // Outbound, DNS server and level are read from NodeManager at call time, so the
                // node must be set up before this runs; the service has to read them under the
                // keys STRING, dnsServer, INT and PARCELABLE_ENTITY.
                service.putExtra("STRING", NodeManager.getInstance().getOutbound());
                service.putExtra("dnsServer", NodeManager.getInstance().getDnsServer());
                LogUtil.d("startV2Ray, dnsServer = " + NodeManager.getInstance().getDnsServer());

                service.putExtra("INT", NodeManager.getInstance().getLevel());
                service.putExtra("PARCELABLE_ENTITY", UserManager.getInstance().getUser());
                try {
                    // From Android 8.0 (API 26) a start from the background needs
                    // startForegroundService, and the started service must then call
                    // startForeground promptly or the system stops it.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        cxt.startForegroundService(service);
                    } else {
                        cxt.startService(service);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set outside the try, so a start call that threw still makes the method return
                // true.
                turnForward = true;
            } else if (cxt instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity)cxt;
                activity.startActivityForResult(intent, 100);
            }
        }
        return turnForward;
    }

    public static void openCommonQuestions(Context context) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, CommListActivity.class);
            intent.putExtra("TYPE", 6);
            context.startActivity(intent);
        }
    }

    public static void openHelpCenter(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, HelpCenterActivity.class));
        }
    }

    public static void restartApp(Context context) {
        if (canNavigate(context)) {
            LogUtil.d("【即将重启app】");
            // The main screen is finished through its static instance before the relaunch, so the
            // old MainActivity is closed first.
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                mainActivity.finish();
            }
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            // The launch intent can be null when the package has no launcher activity; then
            // nothing starts, but the caller is still finished below.
            Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // CLEAR_TOP removes the activities above an existing instance of the launch
                // activity in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
            // An Activity caller finishes too, so it does not stay behind the relaunched app.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public static void openWebPage(Context context, String url) {
        // A null title means no STRING extra is added, so only the entity is passed.
        openWebEntity(context, new WebEntity(url), null);
    }

    public static void openWebEntity(Context context, WebEntity entity, String title) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, CommWebActivity.class);
            intent.putExtra("PARCELABLE_ENTITY", entity);
            // The title travels as the STRING extra only when it is non-empty; the page itself
            // always goes as PARCELABLE_ENTITY.
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("STRING", title);
            }
            context.startActivity(intent);
        }
    }

    //调用系统默认浏览器打开
    public static void openInSystemBrowser(Context context, String url) {
        // Logged before the gate, so blocked calls and empty URLs still show in the log.
        LogUtil.d("sysBrowse", "url = " + url);
        if (canNavigate(context) && !TextUtils.isEmpty(url)) {
            try {
                // The URL is trimmed so surrounding spaces never reach Uri.parse, and NEW_TASK
                // lets a non-Activity context start the browser.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The browser starts only when CommUtils.canTurn approves the intent; any
                // exception is printed and swallowed.
                if (CommUtils.canTurn(context, intent)) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void shareText(Context cxt, String shareChooserTitle, String text) {
        LogUtil.d("TurnHelp", "shareToSystem");
        if (canNavigate(cxt)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (CommUtils.canTurn(cxt, intent)) {
                // createChooser always shows the picker, even when only one app matches. Without a
                // title of the caller's, the picker says share_to.
                cxt.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(shareChooserTitle)
                        ? ResourceUtil.getString(R.string.share_to) : shareChooserTitle));
            }
        }
    }

    public static void openRechargeRecords(Context context) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, CommListActivity.class);
            // Type 10 shares CommListActivity with the server list, app filter and questions
            // lists.
            intent.putExtra("TYPE", 10);
            context.startActivity(intent);
        }
    }

    public static void openExchangeCenter(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, ExchangeCenterActivity.class));
        }
    }

    public static void openAgencyCenter(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, AgencyCenterActivity.class));
        }
    }

    public static void openInviteCode(Context context) {
        if (canNavigate(context)) {
            context.startActivity(new Intent(context, InviteCodeActivity.class));
        }
    }

    public static void openInviteFriend(Context context, int canInviteCount, int hasInviteCount, String inviteCode) {
        if (canNavigate(context)) {
            Intent intent = new Intent(context, InviteFriendActivity.class);
            // The counts and the code travel as the ONE, TWO and THREE extras, so
            // InviteFriendActivity has to read the same keys with the types int, int and String.
            intent.putExtra("ONE", canInviteCount);
            intent.putExtra("TWO", hasInviteCount);
            intent.putExtra("THREE", inviteCode);
            context.startActivity(intent);
        }
    }
}

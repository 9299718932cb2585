/*
 * Drives app startup. The constructor sets tempEntity and, on an I/O thread, copies the bundled
 * geosite.dat from assets when no file exists at the inner path. initCompleted goes straight to
 * enterInit for a logged-in user. Otherwise it asks for storage and phone-state permissions and
 * calls loginDevice whether that request completes or fails. enterInit runs loginInitialization;
 * its success, or a stored fallback, leads to navigateToMain, which starts a versioned dat
 * download and then shows the guide dialog or starts the activity's countdown. openHome is not
 * called in this class; it opens the main activity at most once and finishes the hosting activity.
 */
package com.sylenix.vpn.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseViewModule;
import com.calnemex.basemodule.config.Path;
import com.calnemex.basemodule.entity.TempEntity;
import com.calnemex.basemodule.help.PermissionHelp;
import com.calnemex.basemodule.utils.DownloadUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.help.DialogHelp;
import com.calnemex.commonmodule.utils.app.FileUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.network.CommonObserver;
import com.calnemex.network.SimpleObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.manager.AppManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.api2.AppService;
import com.sylenix.vpn.http.api2.UserApi;
import com.sylenix.vpn.ui.activity.LauncherActivity;
import com.sylenix.vpn.ui.dialog.GuideDialog;
import com.sylenix.vpn.request.Navigator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.io.File;

/**
 * Startup view model: logs in (by device if needed), loads the initialization settings, then opens
 * the guide dialog or reports to the activity. tempEntity's type is HIDDEN on paths that go on,
 * ERROR where startup stops and LOADING while a reload runs.
 */
public class LauncherViewModule extends BaseViewModule<LauncherActivity>{
    /**
     * Set at construction. When true, navigateToMain shows the guide dialog instead of starting
     * the activity's countdown.
     */
    private boolean showGuide;
    /**
     * Set by the first openHome, so later calls don't open the main activity again; the hosting
     * activity is still finished on every call.
     */
    private boolean guideShown;
    public TempEntity tempEntity;
    public LauncherViewModule(boolean showGuide) {
        this.showGuide = showGuide;
        // Starts hidden so neither a loading nor an error state shows before the first request
        // reports back.
        tempEntity = new TempEntity(TempEntity.HIDDEN);
        // Runs asynchronously, and the asset is read only if the target file is missing.
        copyGeositeFile();
    }

    @Override
    public void initCompleted() {
        super.initCompleted();
        // A stored login skips both the permission prompt and the device login.
        if (UserManager.getInstance().isLoggedIn())
            enterInit();
        else
            requestPermissions();
    }

    @Override
    protected void requestData() {
    }

    private void requestPermissions() {
        // Only completion or failure matters. The Boolean grant result is ignored, so device login
        // goes ahead even when permissions are denied.
        PermissionHelp.requestMulPermissions(mView, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).subscribe(new CommonObserver<Boolean>(){
            @Override
            public void onNext(Boolean result) {
            }

            @Override
            public void onComplete() {
                loginDevice();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loginDevice();
            }
        });
    }

    private void loginDevice() {
        // Also reached from the reload button, so a user who is already logged in goes straight to
        // enterInit.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserApi.deviceLogin().subscribe(new CommonObserver<Boolean>(){
                @Override
                public void onNext(Boolean result) {
                    LogUtil.d(TAG, "deviceLogin, onNext", "result = " + result);
                    if (tempEntity != null)
                        tempEntity.setType(result ? TempEntity.HIDDEN : TempEntity.ERROR);
                    // A false result leaves startup stopped at ERROR until reload is pressed.
                    if (result)
                        enterInit();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.d(TAG, "deviceLogin, onError = " + (e == null ? "" : e.getMessage()));
                    // A network or server error also leaves startup at ERROR, waiting for the
                    // reload button.
                    if (tempEntity != null)
                        tempEntity.setType(TempEntity.ERROR);
                }
            });
        } else
            enterInit();
    }

    private void enterInit() {
        if (tempEntity != null)
            tempEntity.setType(TempEntity.HIDDEN);
        initSettings();
    }

    private void initSettings() {
        AppService.loginInitialization().subscribe(new CommonObserver<Boolean>(){
            @Override
            public void onNext(Boolean value) {
                LogUtil.d(TAG, "init, onNext", "value = " + value);
                // Navigates whatever the Boolean value is; only an error takes the stored-settings
                // fallback.
                navigateToMain();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d(TAG, "init, onError = " + (e == null ? "" : e.getMessage()));
                // Falls back to the AppManager saved under "LAUNCHER_INIT", so a failed request
                // still reaches the main screen if one was stored. Without it, startup stops at
                // ERROR.
                AppManager appManager = SharePreUtil.getObject("LAUNCHER_INIT", AppManager.class);
                if (appManager != null) {
                    // Loads the stored settings into the singleton so getDatUrl and getCountryCode
                    // in navigateToMain read them.
                    AppManager.getInstance().setInstance(appManager);
                    navigateToMain();
                } else if (tempEntity != null)
                    tempEntity.setType(TempEntity.ERROR);
            }
        });
    }

    private void navigateToMain() {
        if (tempEntity != null)
            tempEntity.setType(TempEntity.HIDDEN);
        // The dat file URL is the download address. An empty value skips the
        // update.
        updateSiteFile(AppManager.getInstance().getDatUrl());
        // showGuide wins over the countdown. A null mView, as after detach, skips the countdown
        // entirely.
        if (showGuide)
            showGuideDialog();
        else if (mView != null)
            mView.startCountDown(AppManager.getInstance().getCountryCode());
    }

    @Override
    protected void onClickView(int id, @Nullable IBaseMulInterface item) {
        super.onClickView(id, item);
        if (id == R.id.reload) {
            // LOADING shows while the retry runs; loginDevice or the later steps then set HIDDEN
            // or ERROR.
            tempEntity.setType(TempEntity.LOADING);
            loginDevice();//重试加载
        }
    }

    private void showGuideDialog() {
        // Only an AppCompatActivity context can supply the support fragment manager; any other
        // context shows nothing.
        if (mContext instanceof AppCompatActivity)
            DialogHelp.show(((AppCompatActivity) mContext).getSupportFragmentManager(), new GuideDialog(), "SimpleGuideDialog");
    }

    public void openHome() {
        LogUtil.d("————————————————    启动首页    ————————————————");
        if (!guideShown) {
            Navigator.openMainActivity(mContext);
            guideShown = true;
        }
        if (mContext != null && mContext instanceof Activity)
            ((Activity) mContext).finish();
    }

    /**
     * 目标路径不存在时，从assets复制内置的geosite.dat
     */
    private void copyGeositeFile() {
        // Schedulers.io keeps the file checks and the asset copy off the caller's thread.
        Observable.just("geosite.dat").subscribeOn(io.reactivex.schedulers.Schedulers.io()).filter(new Predicate<String>() {
            @Override
            public boolean test(String fileName) throws Exception {
                File site = new File(Path.Inner.GEOSITE_PATH);
                File siteDir = site.getParentFile();
                // The directory is created even when the file already exists, so the destination
                // directory is in place before any copy.
                if (!siteDir.exists())
                    siteDir.mkdirs();
                // An existing file, whether copied earlier or downloaded by updateSiteFile, is
                // kept; only a missing file passes the filter.
                if (!site.exists())
                    return true;
                return false;
            }
        }).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) throws Exception {
                // Reads the asset named by the emitted string and writes it to the inner geosite
                // path.
                FileUtil.createFileFormInputStream(mContext.getAssets().open(s), Path.Inner.GEOSITE_PATH);
                return true;
            }
        }).subscribe(new SimpleObserver());
    }

    /**
     * 更新vpn配置文件
     * @param downloadUrl 下载地址
     */
    private void updateSiteFile(String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            LogUtil.d(TAG, "updateSiteFile", "downloadUrl = " + downloadUrl);
            Observable.just(downloadUrl).filter(new Predicate<String>() {
                @Override
                public boolean test(String downloadUrl) throws Exception {
                    // The version key is the URL's tail from the last "version=" onward, prefix
                    // included. For example, a URL ending "?version=7" gives the key "version=7".
                    int index = downloadUrl.lastIndexOf("version=");
                    if (index >= 0 && index < downloadUrl.length()) {
                        String version = downloadUrl.substring(index);
                        String vpnDatVersion = SharePreUtil.getString("VPN_DAT_VERSION");
                        LogUtil.d(TAG, "updateSiteFile", "version = " + version, "vpnDatVersion = " + vpnDatVersion);
                        // Downloads only when the key differs from the one saved after the last
                        // completed download. A URL without "version=" is never downloaded.
                        if (!TextUtils.equals(version, vpnDatVersion))
                            return true;
                    }
                    return false;
                }
            }).subscribe(new CommonObserver<String>() {
                @Override
                public void onNext(final String url) {
                    // Writes straight over the geosite path, so the copied asset is replaced by
                    // the downloaded file.
                    DownloadUtil.getInstance().download(url, Path.Inner.GEOSITE_PATH, new DownloadUtil.SimpleListener(){
                        @Override
                        public void onCompleted() {
                            // The version is saved only in onCompleted. A failed download
                            // therefore still shows a mismatch and is tried again the next time
                            // navigateToMain runs.
                            int index = url.lastIndexOf("version=");
                            if (index >= 0 && index < url.length()) {
                                SharePreUtil.putString("VPN_DAT_VERSION", url.substring(index));
                            }
                            LogUtil.d(TAG, "updateSiteFile, 更新vpn配置文件完成！");
                        }
                    });
                }
            });
        }
    }
}

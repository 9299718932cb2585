/*
 * Lists installed apps under a header row and tracks which ones are checked for the app filter.
 * requestData loads labels and icons on a worker thread and collects them on the main thread. When
 * loading completes, loadApps sorts the apps into the list and restores the checked set from the
 * saved JSON file, or checks every app when there is no saved file. save either deletes that file
 * when all apps are selected or writes the checked set to it.
 */
package com.sylenix.vpn.viewmodel;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnemex.baselist.entity.SimpleEntity;
import com.calnemex.basemodule.base.BaseCheckedViewModule;
import com.calnemex.basemodule.config.Path;
import com.calnemex.basemodule.entity.TempEntity;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.utils.app.FileUtil;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.calnemex.commonmodule.utils.system.AndroidUtils;
import com.calnemex.network.CommonObserver;
import com.sylenix.vpn.R;
import com.sylenix.vpn.base.BaseApp;
import com.sylenix.vpn.entity.app.AppInfoEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppFilterModule extends BaseCheckedViewModule {

    @Override
    protected void onHandleBatch(Set obj) {

    }

    public AppFilterModule() {
        //默认全选
        toggleStatus();
    }

    @Override
    protected void requestData() {
        List<PackageInfo> allApps = AndroidUtils.getAllApps(mContext);
        // The header row goes in first, so it stays at position 0 and is later subtracted from the
        // total count.
        mData.add(new SimpleEntity(R.layout.item_app_filter_head));
        // A fresh set for each request; as a HashSet it merges apps that AppInfoEntity's equals
        // treats as the same.
        mCheckableData = new HashSet<>();
        // The list is flattened into single apps so label and icon loading runs on a new thread,
        // and results are delivered on the main thread, where the list data is changed.
        Observable.just(allApps).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new io.reactivex.functions.Function<List<PackageInfo>, io.reactivex.ObservableSource<PackageInfo>>() {
                    @Override
                    public io.reactivex.ObservableSource<PackageInfo> apply(List<PackageInfo> packageInfos) throws Exception {
                        return Observable.fromIterable(packageInfos);
                    }
                }).map(new io.reactivex.functions.Function<PackageInfo, AppInfoEntity>() {
            @Override
            public AppInfoEntity apply(PackageInfo packageInfo) throws Exception {
                PackageManager pm = BaseApp.getInstance().getPackageManager();
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;

                CharSequence appName = applicationInfo.loadLabel(pm);
                Drawable icon = applicationInfo.loadIcon(pm);
                // Tests the FLAG_SYSTEM bit of the flags mask; any non-zero result marks a system
                // app.
                boolean isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
                return new AppInfoEntity(appName + "", packageInfo.packageName, icon, isSystem);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AppInfoEntity>() {
                    @Override
                    public void onNext(AppInfoEntity appInfoEntity) {
                        addEntity(appInfoEntity);
                    }

                    public void addEntity(AppInfoEntity appInfoEntity) {
                        if (null != appInfoEntity) {
                            mCheckableData.add(appInfoEntity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Sorting and restoring the checked set wait until every app has been
                        // collected.
                        loadApps();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setTemp(TempEntity.ERROR);
                    }
                });
    }

    /**
     * 加载过滤了所有App的列表ArrayList
     */
    private void loadApps() {
        // Drops the temp placeholder row before the real rows are added.
        mData.remove(mTempEntity);
        List<AppInfoEntity> apps = new ArrayList<>();
        apps.addAll(mCheckableData);
        Collections.sort(apps, new Comparator<AppInfoEntity>() {
            @Override
            public int compare(AppInfoEntity o1, AppInfoEntity o2) {
                return compareByPackage(o1, o2);
            }

            public int compareByPackage(AppInfoEntity o1, AppInfoEntity o2) {
                String packageName = o1.getPackageName();
                // An empty or null package name on the left sorts after the other entry; otherwise
                // names compare in ascending String order, so "com.a" comes before "com.b".
                if (TextUtils.isEmpty(packageName)) {
                    return 1;
                }
                return packageName.compareTo(o2.getPackageName());
            }
        });
        mData.addAll(apps);
        String allFilterApps = FileUtil.readText(Path.Inner.APP_FILTER_DATA);
        // A saved file replaces the checked set with the stored one; without a file every
        // collected app is checked, which matches the select-all case in save.
        if (!TextUtils.isEmpty(allFilterApps)) {
            Gson gson = new Gson();
            mCheckSet = gson.fromJson(allFilterApps, new TypeToken<Set<AppInfoEntity>>() {
            }.getType());
        } else {
            mCheckSet.addAll(mCheckableData);
        }

        // Guards against a parse that yields null, so the code after this line always has a set.
        if (null == mCheckSet) {
            mCheckSet = new HashSet<>();
        }

        // Excludes the header row: a header plus 40 apps gives a size of 41 and a total of 40.
        setTotalCount(mData.size() - 1);
        notifyDataSetChanged();

    }


    public void save() {
        boolean result;
        if (null == mCheckSet) {
            mCheckSet = new HashSet<>();
        }
        LogUtil.d(TAG, "onSave", isSelectAll.get(), "mCheckSet = " + mCheckSet);
        // When all apps are selected, the file is removed instead of written, so the next loadApps
        // falls back to checking every app.
        if (isSelectAll.get()) {
            File filterData = new File(Path.Inner.APP_FILTER_DATA);
            if (filterData.exists()) {
                filterData.delete();
            }
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(mCheckSet, new TypeToken<HashSet<AppInfoEntity>>() {
            }.getType());
            result = FileUtil.writeText(Path.Inner.APP_FILTER_DATA, json);
            LogUtil.d(TAG, "onSave", "result = " + result);
        }

        // The saved toast appears in both branches, whatever the write result.
        ToastUtil.getInstance().showShortSingle(R.string.saved);
    }

}

/*
 * Checks a set of runtime permissions and wraps the result in an Observable that emits one value
 * and then completes.
 */
package com.calnemex.basemodule.help;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class PermissionHelp {

    /**
     * Emits whether every permission is granted, asking for the missing ones, then completes.
     */
    public static Observable<Boolean> requestMulPermissions(Activity activity, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // The &= folds each check into one flag, so a single denied permission makes it false;
            // with no permissions it stays true and nothing is requested.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
        // The emitted value is the state before the request. The user's answer comes later through
        // the activity's permission callback with request code 1, not through this Observable.
        return Observable.just(granted);
    }
}

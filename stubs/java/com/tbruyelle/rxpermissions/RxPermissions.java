/*
 * Small working replacement for RxPermissions (not served): request() asks the user, through the
 * activity, for the permissions not granted yet, and emits true when all of them are granted.
 */
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final ComponentActivity activity;

    public RxPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "rxpermissions_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> granted) -> {
                    boolean all = !granted.isEmpty();
                    for (Boolean value : granted.values()) {
                        all &= Boolean.TRUE.equals(value);
                    }
                    launcher[0].unregister();
                    result.onNext(all);
                    result.onCompleted();
                });
        launcher[0].launch(missing.toArray(new String[0]));
        return result;
    }
}

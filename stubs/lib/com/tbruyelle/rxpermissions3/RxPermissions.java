// Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3): only the members this app calls.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final AtomicInteger nextRequest = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription (on the main thread): asks Android for the permissions not yet granted, through
     * the activity's result registry, then emits one Permission per name, in the order given, and
     * completes. When all are granted already it answers at once without asking.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                answer(emitter, permissions, null);
                return;
            }
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
            // Here the permissions are requested through the activity's result registry, under a
            // new key for each request. RxPermissions itself adds a headless fragment to the
            // activity and requests through that fragment.
            launcher.add(activity.getActivityResultRegistry().register(
                    "rxpermissions#" + nextRequest.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher.get(0).unregister();
                        answer(emitter, permissions, result);
                    }));
            launcher.get(0).launch(missing.toArray(new String[0]));
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void answer(ObservableEmitter<Permission> emitter, String[] permissions, Map<String, Boolean> result) {
        for (String permission : permissions) {
            Boolean answered = result == null ? null : result.get(permission);
            boolean granted = answered != null ? answered : isGranted(permission);
            emitter.onNext(new Permission(permission, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        emitter.onComplete();
    }
}

// Stands in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission checks and requests as an Observable.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted (asking the user for those that are not). */
    public Observable<Boolean> request(final String... permissions) {
        boolean all = true;
        for (String p : permissions) all &= isGranted(p);
        if (all) return Observable.just(true);
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        // The permission dialog opens here, as soon as request is called; RxPermissions asks only
        // once the returned Observable is subscribed.
        return fragment.ask(permissions);
    }

    public static class RequestFragment extends Fragment {
        private PublishSubject<Boolean> answer;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        Observable<Boolean> ask(String[] permissions) {
            // Each ask replaces answer, so an earlier request that is still unanswered never
            // emits; RxPermissions keeps one subject per permission.
            answer = PublishSubject.create();
            requestPermissions(permissions, 42);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            if (answer != null) {
                answer.onNext(all);
                answer.onComplete();
            }
        }
    }
}

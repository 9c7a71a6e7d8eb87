/*
 * Shared helper that moves an Observable's subscription work onto the IO pool and delivers its
 * results on the Android main thread.
 */
package app.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer {

    @Nullable
    public static SchedulerTransformer instance;


    /**
     * Synchronized so that two threads asking at once still get a single instance.
     */
    public static synchronized SchedulerTransformer getInstance() {
        if (instance == null) {
            instance = new SchedulerTransformer();
        }

        return instance;
    }

    @NonNull
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Used with compose: a network call then runs on Schedulers.io() and its onNext reaches
        // the subscriber on the main thread, where views may be touched.
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

// Stand-in for the chat SDK's observer notification: notifyObservers("Service/observeX", event) writes the event as one info line.
package com.netease.nimlib.observer;

import android.util.Log;

public class ObserverNotifier {
    public static void notifyObservers(String observerMethod, Object event) {
        Log.i("NIM", observerMethod + event);
    }
}

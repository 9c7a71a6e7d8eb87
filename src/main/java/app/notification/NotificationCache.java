/*
 * Keeps received custom notifications in one list, newest first, with a shared instance that is
 * created lazily.
 */
package app.notification;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.LinkedList;
import java.util.List;

public class NotificationCache {
    public List<CustomNotification> notifications;


    public NotificationCache() {
        notifications = new LinkedList<>();
    }

    /**
     * 定义一个静态内部类
     */
    public static class SingletonHolder {
        /**
         * Built the first time SingletonHolder is touched; class initialization makes this happen
         * exactly once across threads.
         */
        public static final NotificationCache instance = new NotificationCache();
    }

    public void addNotification(CustomNotification notification) {
        if (notification == null) {
            return;
        }
        // contains relies on CustomNotification.equals and scans the whole list, so equal
        // notifications are stored only once.
        if (!notifications.contains(notification)) {
            notifications.add(0, notification);
        }
    }
}

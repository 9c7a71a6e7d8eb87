// Stand-in for the chat UI kit's friend cache: keeps the registered observers.
package com.netease.nim.uikit.cache;

import java.util.ArrayList;
import java.util.List;

public class FriendDataCache {
    private static final FriendDataCache instance = new FriendDataCache();
    private final List<FriendDataChangedObserver> observers = new ArrayList<>();

    public static FriendDataCache getInstance() {
        return instance;
    }

    /**
     * Observers are only stored here and never called, unlike the UI kit, which tells them of
     * friend and blacklist changes.
     */
    public void registerFriendDataChangedObserver(FriendDataChangedObserver o, boolean register) {
        if (register) observers.add(o); else observers.remove(o);
    }

    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> accounts);

        void onRemoveUserFromBlackList(List<String> accounts);
    }
}

// Stand-in for the live-class SDK's chat view model: the message list and its subject.
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMessageModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class LPChatViewModel {
    public final LPSDKContext sdkContext;
    public Disposable retryTimer;
    public List<LPMessageModel> messages = new ArrayList<>();
    public PublishSubject<List<LPMessageModel>> messagesSubject = PublishSubject.create();
    /** What messages are parsed against (the room's emoji set). */
    public Object emojiSet;

    public LPChatViewModel(LPSDKContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public LPSDKContext getLPSDKContext() { return sdkContext; }
}

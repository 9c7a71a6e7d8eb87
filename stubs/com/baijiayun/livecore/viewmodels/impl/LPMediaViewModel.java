// Stand-in for the live-class SDK's media view model: the AV manager, the speech level and the media stream.
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.utils.LPKVOSubject;
import com.baijiayun.livecore.wrapper.impl.LPAVManagerImpl;

import io.reactivex.subjects.PublishSubject;

public class LPMediaViewModel {
    public final LPSDKContext sdkContext;
    public LPAVManagerImpl avManager;
    public LPKVOSubject<LPConstants.VolumeLevel> volumeLevel = new LPKVOSubject<>();
    public PublishSubject<LPMediaModel> mediaSubject = PublishSubject.create();

    public LPMediaViewModel(LPSDKContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public LPSDKContext getLPSDKContext() { return sdkContext; }

    public PublishSubject<LPMediaModel> getMediaSubject() { return mediaSubject; }
}

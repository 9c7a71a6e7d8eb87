// Stand-in for the live-class SDK's room info, parcelled through RoomInfoCreator.
package com.baijiayun.livecore.models.launch;

import android.os.Parcel;
import android.os.Parcelable;

import app.room.RoomInfoCreator;

public class LPRoomInfo implements Parcelable {
    public static final Parcelable.Creator<LPRoomInfo> CREATOR = new RoomInfoCreator();
    public long roomId;

    public LPRoomInfo() {
    }

    public LPRoomInfo(Parcel in) {
        roomId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(roomId);
    }

    @Override
    public int describeContents() { return 0; }
}

/*
 * Parcelable creator that rebuilds LPRoomInfo objects through the LPRoomInfo Parcel constructor
 * and allocates typed LPRoomInfo arrays.
 */
package app.room;

import android.os.Parcel;
import android.os.Parcelable;

import com.baijiayun.livecore.models.launch.LPRoomInfo;

/**
 * 房间信息对象的 Parcelable 构造器
 */
public final class RoomInfoCreator implements Parcelable.Creator {
    @Override
    public LPRoomInfo createFromParcel(Parcel source) {
        return new LPRoomInfo(source);
    }

    @Override
    public LPRoomInfo[] newArray(int size) {
        return new LPRoomInfo[size];
    }
}

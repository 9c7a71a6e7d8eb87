/*
 * Singleton consumer for link-type change events. It only casts each event to
 * LPResRoomLinkTypeChangeModel, so a value of another type raises ClassCastException.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomLinkTypeChangeModel;

import io.reactivex.functions.Consumer;

public final class LinkTypeChangeConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        LPResRoomLinkTypeChangeModel model = (LPResRoomLinkTypeChangeModel) obj;
    }

    private LinkTypeChangeConsumer() {
    }

    public static final LinkTypeChangeConsumer INSTANCE = new LinkTypeChangeConsumer();
}

/*
 * Rx consumer that forwards each page-change model from the room to the PPT view model's fragment
 * listener through updatePCPage, passing false as its flag.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.viewmodels.impl.LPPPTViewModel;
import com.baijiayun.livecore.viewmodels.impl.PPTVM;

import io.reactivex.functions.Consumer;

public class PptPageChangeConsumer implements Consumer<LPResRoomPageChangeModel> {
    public final LPPPTViewModel viewModel;

    public PptPageChangeConsumer(LPPPTViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(LPResRoomPageChangeModel lpResRoomPageChangeModel) {
        // The listener is read once into a local, so the null check and the call see the same
        // value; with no listener attached the event is dropped.
        PPTVM.LPPPTFragmentInterface listener = viewModel.mListener;
        if (listener != null) {
            listener.updatePCPage(lpResRoomPageChangeModel, false);
        }

    }
}

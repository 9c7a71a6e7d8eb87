package app.live.handlers;

import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;

import io.reactivex.functions.Consumer;

public class DocDeleteConsumer implements Consumer {

    public final LPDocListViewModel viewModel;

    public DocDeleteConsumer(LPDocListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object responseModel) {

        LPResRoomDocDelModel delModel = (LPResRoomDocDelModel) responseModel;

        // find the right document model and then remove it
        for (LPDocumentModel docModel : viewModel.jo) {
            if (docModel.id.equals(delModel.docId)) {
                viewModel.jo.remove(docModel);
                break;
            }
        }
        // jf and jj receive the event even when no document matched.
        viewModel.jf.offerDelete(delModel);
        viewModel.jj.onNext(delModel);

    }


}

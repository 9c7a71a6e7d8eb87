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
        for (LPDocumentModel docModel : viewModel.documents) {
            if (docModel.id.equals(delModel.docId)) {
                viewModel.documents.remove(docModel);
                break;
            }
        }
        // docListUpdater and docDeleteSubject receive the event even when no document matched.
        viewModel.docListUpdater.offerDelete(delModel);
        viewModel.docDeleteSubject.onNext(delModel);

    }


}

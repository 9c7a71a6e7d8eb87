/*
 * Handles a document-add event by appending its doc to the view model's documents list. It then
 * queues the add for docListUpdater's worker thread, which rebuilds the page list later, and
 * re-emits the event through docAddSubject.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;

import io.reactivex.functions.Consumer;

public class DocAddConsumer implements Consumer {
    public final LPDocListViewModel viewModel;

    public DocAddConsumer(LPDocListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object responseModel) {
        LPResRoomDocAddModel docAddModel = (LPResRoomDocAddModel) responseModel;
        // add document
        viewModel.documents.add(docAddModel.doc);
        viewModel.docListUpdater.offerAdd(docAddModel);
        viewModel.docAddSubject.onNext(docAddModel);
    }


}

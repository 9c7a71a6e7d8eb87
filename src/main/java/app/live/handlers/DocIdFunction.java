/*
 * Maps a document-delete event to its docId, so a stream of deletions becomes a stream of removed
 * document ids. Other input types fail the cast.
 */
package app.live.handlers;

import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;

import io.reactivex.functions.Function;

public class DocIdFunction
        implements Function {
    @Override
    public Object apply(Object responseModel) {
        LPResRoomDocDelModel delModel = (LPResRoomDocDelModel) responseModel;
        return delModel.docId;
    }

    public DocIdFunction(LPDocListViewModel viewModel) {
    }
}

/*
 * Handles each JSON room message that passes filtering. It wraps the message as an rs_receive call
 * for the animated-PPT page, records the page_change position on the presenter's document
 * snapshot, and sends the wrapper to the view's JavaScript. Any exception from parsing or a
 * missing field is swallowed, so no failure reaches the stream.
 */
package app.welvelia.receive;

import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTJSWrapperModel;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTReceivePresenter;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

public class ReceiveMessageConsumer implements Consumer<String> {

    public final LPAnimPPTReceivePresenter presenter;

    public ReceiveMessageConsumer(LPAnimPPTReceivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String jsonData) {

        LPAnimPPTJSWrapperModel wrapperModel = new LPAnimPPTJSWrapperModel();
        try {
            wrapperModel.name = "rs_receive";
            wrapperModel.data = LPJsonUtils.toJsonObject(jsonData);
            JsonObject jsonObject = LPJsonUtils.toJsonObject(jsonData);
            //保存翻页信息
            if ("page_change".equals(jsonObject.get("message_type").getAsString())) {
                presenter.docAllModel.page = jsonObject.get("page").getAsInt();
                presenter.docAllModel.docId = jsonObject.get("doc_id").getAsString();
                // A page_id is stored only for document "0", and only when the message carries
                // one. Other documents leave the previous pageId in place.
                if ("0".equals(presenter.docAllModel.docId) && jsonObject.has("page_id")) {
                    presenter.docAllModel.pageId = jsonObject.get("page_id").getAsInt();
                }
            }
            if (presenter.view != null) {
                presenter.view.callJS(LPJsonUtils.toString(wrapperModel));
            }

        } catch (Exception ignore) {

        }
    }
}

/*
 * Filters raw JSON room messages for the animated-PPT receiver and keeps the presenter's document
 * list up to date as messages pass. The message_type of each message picks a branch. Snapshots are
 * cached and dropped. Document add, delete and page-change messages are dropped when they concern
 * a document other than the presenter's docId. Page add and delete edit the page-id arrays of
 * leading documents with id "0". Any message that is not dropped returns true and flows on.
 */
package app.welvelia.receive;

import android.text.TextUtils;

import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTReceivePresenter;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonObject;

import io.reactivex.functions.Predicate;

public class DocMessageFilter implements Predicate<String> {

    public final LPAnimPPTReceivePresenter presenter;

    public DocMessageFilter(LPAnimPPTReceivePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(String message) {
        JsonObject jsonObject = LPJsonUtils.toJsonObject(message);
        String messageType = jsonObject.get("message_type").getAsString();
        // cached responses are not passed on
        if (messageType.equals("user_active_res")) {
            presenter.cache.put("user_active_res", message);
            return false;

        } else if (messageType.equals("doc_all_res")) {
            presenter.cache.put("doc_all_res", message);
            // The parsed snapshot becomes the list that later doc_add, doc_del, page_add and
            // page_del messages modify in place.
            presenter.docAllModel = LPJsonUtils.parseString(message, LPResRoomDocAllModel.class);
            return false;

        } else if (messageType.equals("doc_add")) {
            LPResRoomDocAddModel docAddModel = LPJsonUtils.parseString(message, LPResRoomDocAddModel.class);
            // A blank or null presenter docId means no document filter, so a message for any
            // document passes.
            if (!TextUtils.isEmpty(presenter.docId) && !presenter.docId.equals(docAddModel.doc.id)) {
                return false;
            }
            if (docAddModel != null) {
                presenter.docAllModel.docList.add(docAddModel.doc);
            }

        } else if (messageType.equals("doc_del")) {
            LPResRoomDocDelModel docDelModel = LPJsonUtils.parseString(message, LPResRoomDocDelModel.class);
            if (!TextUtils.isEmpty(presenter.docId) && !presenter.docId.equals(docDelModel.docId)) {
                return false;
            }
            // Only the first document whose id matches is removed. The break ends the loop right
            // after removal, so iteration never continues over the changed list.
            for (LPDocumentModel documentModel : presenter.docAllModel.docList) {
                if (documentModel.id != null && documentModel.id.equals(docDelModel.docId)) {
                    presenter.docAllModel.docList.remove(documentModel);
                    break;
                }
            }

        } else if (messageType.equals("page_change")) {
            // page_change has no parsed model here, so its doc_id is read directly from the raw
            // JSON.
            if (!TextUtils.isEmpty(presenter.docId) && !presenter.docId.equals(jsonObject.get("doc_id").getAsString())) {
                return false;
            }
        } else if (messageType.equals("page_add")) {
            // Walks the documents from the start and stops at the first one whose id is not "0",
            // so only a leading run of "0" documents gets the new page id.
            for (LPDocumentModel documentModel : presenter.docAllModel.docList) {
                if ("0".equals(documentModel.id)) {
                    if (documentModel.pageInfoModel.pageIds != null) {
                        // Copies into an array one longer and puts the new id last, e.g. {4, 9}
                        // with page 12 gives {4, 9, 12}.
                        int[] pageIds = new int[documentModel.pageInfoModel.pageIds.length + 1];
                        for (int index = 0; index < documentModel.pageInfoModel.pageIds.length; index++) {
                            pageIds[index] = documentModel.pageInfoModel.pageIds[index];
                        }
                        pageIds[pageIds.length - 1] = jsonObject.get("page_id").getAsInt();
                        documentModel.pageInfoModel.pageIds = pageIds;
                    } else {
                        documentModel.pageInfoModel.pageIds = new int[]{jsonObject.get("page_id").getAsInt()};
                    }
                } else {
                    break;
                }
            }

        } else if (messageType.equals("page_del")) {
            int pageId = jsonObject.get("page_id").getAsInt();
            for (LPDocumentModel documentModel : presenter.docAllModel.docList) {
                if ("0".equals(documentModel.id)) {
                    // An empty list has nothing to delete and stays empty.
                    if (documentModel.pageInfoModel.pageIds != null && documentModel.pageInfoModel.pageIds.length > 0) {
                        // Builds an array one shorter and skips entries equal to pageId, e.g. {3,
                        // 5, 7} minus 5 gives {3, 7}. Copying stops once the new array is full.
                        int[] pageIds = new int[documentModel.pageInfoModel.pageIds.length - 1];
                        int count = 0;
                        for (int index = 0; index < documentModel.pageInfoModel.pageIds.length && count < pageIds.length; index++) {
                            if (documentModel.pageInfoModel.pageIds[index] != pageId) {
                                pageIds[count++] = documentModel.pageInfoModel.pageIds[index];
                            }
                        }
                        documentModel.pageInfoModel.pageIds = pageIds;
                    }
                } else {
                    break;
                }
            }

        }
        // Unhandled types, and messages that survive the document checks, pass downstream.
        return true;
    }
}

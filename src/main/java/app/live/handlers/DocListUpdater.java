/*
 * Keeps a flattened page list for the room's documents, where each DocModel is one page and its
 * page field is its position in that list. Callers post add, delete, full-list, page-change,
 * extra-update and page insert or remove events through the offer methods, which only queue a
 * DocTask. The single UpdateThread takes the tasks in order, rebuilds the list and publishes the
 * results through three LPKVOSubject holders. docListSubject carries the list, pageIndexSubject
 * the position of the shown page in it, and currentDocSubject the entry last touched by an extra
 * update. Because one thread applies every task, edits never interleave with each other.
 */
package app.live.handlers;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocUpdateModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomDocPageModel;
import com.baijiayun.livecore.utils.LPKVOSubject;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel.DocModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class DocListUpdater {
    /**
     * Single consumer of taskQueue, created and started by the constructor.
     */
    public DocListUpdater.UpdateThread workerThread;
    /**
     * Holds the flattened page list; the handlers read it with getParameter and replace it with
     * setParameter.
     */
    public LPKVOSubject<List<DocModel>> docListSubject;
    /**
     * Index into docListSubject's list of the page being shown. removeDocument and removePage use
     * it directly as a list index, so it must lie within the list's bounds whenever the list is
     * non-empty.
     */
    public LPKVOSubject<Integer> pageIndexSubject;
    /**
     * Set only by updateDocExtra, to the entry whose extra state last changed.
     */
    public LPKVOSubject<DocModel> currentDocSubject;

    /**
     * Unbounded deque shared between the offering threads and workerThread; take blocks the worker
     * until a task arrives.
     */
    public LinkedBlockingDeque<DocListUpdater.DocTask> taskQueue = new LinkedBlockingDeque();

    public DocListUpdater(LPSDKContext context, LPKVOSubject<List<DocModel>> docListSubject, LPKVOSubject<Integer> pageIndexSubject, LPKVOSubject<DocModel> currentDocSubject) {
        this.docListSubject = docListSubject;
        this.pageIndexSubject = pageIndexSubject;
        this.currentDocSubject = currentDocSubject;
        if (this.workerThread != null && this.workerThread.getState() != Thread.State.NEW) {
            this.workerThread.interrupt();
        }

        // The thread starts here, so tasks offered straight after construction are processed; it
        // runs until interrupted.
        this.workerThread = new DocListUpdater.UpdateThread();
        this.workerThread.start();
    }

    /**
     * Each offer method tags the task with the code that run() switches on: 1 add, 2 delete, 3
     * all, 4 page change, 5 update, 6 page insert, 7 page remove. The deque has no capacity limit,
     * so offer never blocks.
     */
    public void offerAdd(LPResRoomDocAddModel model) {
        DocTask task = new DocTask();
        task.type = 1;
        task.addModel = model;
        this.taskQueue.offer(task);
    }

    public void offerDelete(LPResRoomDocDelModel model) {
        DocTask task = new DocTask();
        task.type = 2;
        task.delModel = model;
        this.taskQueue.offer(task);
    }

    public void offerAll(LPResRoomDocAllModel model) {
        DocTask task = new DocTask();
        task.type = 3;
        task.allModel = model;
        this.taskQueue.offer(task);
    }

    public void offerPageChange(LPResRoomPageChangeModel model) {
        DocTask task = new DocTask();
        task.type = 4;
        task.pageChangeModel = model;
        this.taskQueue.offer(task);
    }

    public void offerUpdate(LPResRoomDocUpdateModel model) {
        DocTask task = new DocTask();
        task.type = 5;
        task.updateModel = model;
        this.taskQueue.offer(task);
    }

    public void offerPageInsert(LPRoomDocPageModel model) {
        DocTask task = new DocTask();
        task.type = 6;
        task.pageModel = model;
        this.taskQueue.offer(task);
    }

    public void offerPageRemove(LPRoomDocPageModel model) {
        DocTask task = new DocTask();
        task.type = 7;
        task.pageModel = model;
        this.taskQueue.offer(task);
    }

    /**
     * Carries one event: type selects the handler in run, and only the payload field matching that
     * type is set.
     */
    private static final class DocTask {
        public int type;
        public LPResRoomDocAddModel addModel;
        public LPResRoomDocUpdateModel updateModel;
        public LPResRoomDocDelModel delModel;
        public LPResRoomDocAllModel allModel;
        public LPResRoomPageChangeModel pageChangeModel;
        public LPRoomDocPageModel pageModel;

        public DocTask() {

        }
    }

    /**
     * Worker that applies queued tasks one at a time, in arrival order.
     */
    public class UpdateThread extends Thread {

        @Override
        public void run() {
            // An interrupt while blocked in take ends the thread through the catch below; an
            // interrupt raised while a task runs ends it at the next loop check.
            while (!this.isInterrupted()) {
                try {
                    DocTask taskItem = DocListUpdater.this.taskQueue.take();
                    if (taskItem == null) {
                        continue;
                    }

                    // Codes outside 1 to 7 fall to the empty default, and the task is dropped.
                    switch (taskItem.type) {
                        case 1:
                            this.addDocument(taskItem.addModel);
                            break;
                        case 2:
                            this.removeDocument(taskItem.delModel);
                            break;
                        case 3:
                            this.replaceAllDocs(taskItem.allModel);
                            break;
                        case 4:
                            this.changePage(taskItem.pageChangeModel);
                            break;
                        case 5:
                            this.updateDocExtra(taskItem.updateModel);
                            break;
                        case 6:
                            this.insertPageItem(taskItem.pageModel);
                            break;
                        case 7:
                            this.removePage(taskItem.pageModel);
                            break;
                        default:
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }

        }

        /**
         * Appends the pages of one added document after the existing entries, working on a copy
         * and publishing it in one setParameter call. Each new entry's page is the list size at
         * that moment, so with 3 entries already present a two-page document gets page 3 and 4 and
         * index 0 and 1.
         */
        public final void addDocument(LPResRoomDocAddModel addModel) {
            List<DocModel> docModels = new ArrayList(DocListUpdater.this.docListSubject.getParameter());
            int i;
            int totalPages;
            // Without pageInfoModel the pages come from pageList, one entry per element with its
            // own url and size. An empty or null pageList adds nothing and publishes nothing.
            if (addModel.doc.pageInfoModel == null) {
                if (addModel.doc.pageList == null || addModel.doc.pageList.length <= 0) {
                    return;
                }
                for (i = 0; i < addModel.doc.pageList.length; i++) {
                    DocModel newDoc = new DocModel();
                    newDoc.docId = addModel.doc.id;
                    newDoc.number = addModel.doc.number;
                    newDoc.name = addModel.doc.name;
                    newDoc.page = docModels.size();
                    newDoc.index = i;
                    newDoc.height = addModel.doc.pageList[i].height;
                    newDoc.width = addModel.doc.pageList[i].width;
                    newDoc.pptUrl = addModel.doc.pptUrl;
                    newDoc.docExtraModel = addModel.doc.extraModel;
                    newDoc.ext = addModel.doc.ext;
                    newDoc.url = addModel.doc.pageList[i].url;
                    docModels.add(newDoc);
                }
            } else if (addModel.doc.pageInfoModel.isDoc) {
                totalPages = addModel.doc.pageInfoModel.totalPages;

                for (int index = 0; index < totalPages; ++index) {
                    DocModel newDoc = new DocModel();
                    newDoc.docId = addModel.doc.id;
                    newDoc.page = docModels.size();
                    newDoc.index = index;
                    newDoc.name = addModel.doc.name;
                    newDoc.width = addModel.doc.pageInfoModel.width;
                    newDoc.height = addModel.doc.pageInfoModel.height;
                    newDoc.pptUrl = addModel.doc.pptUrl;
                    newDoc.docExtraModel = addModel.doc.extraModel;
                    newDoc.ext = addModel.doc.ext;
                    // remarkInfo is keyed by the zero-based page index as a string, so page 2
                    // reads key "2"; a missing key leaves remarkInfo null.
                    if (addModel.doc.remarkInfo != null && addModel.doc.remarkInfo.size() > 0) {
                        newDoc.remarkInfo = (String) addModel.doc.remarkInfo.get(String.valueOf(index));
                    }

                    newDoc.url = addModel.doc.pageInfoModel.urlPrefix + "_" + (index + 1) + ".png";
                    docModels.add(newDoc);
                }
            } else {
                // Any other document becomes a single entry with index 0, using pageInfoModel's
                // url and size.
                DocModel newDoc = new DocModel();
                newDoc.docId = addModel.doc.id;
                // For the document with id "0", the single entry also carries the first pageId; with
                // no pageIds it keeps pageId 0.
                if ("0".equals(newDoc.docId) && addModel.doc.pageInfoModel.pageIds != null && addModel.doc.pageInfoModel.pageIds.length > 0) {
                    newDoc.pageId = addModel.doc.pageInfoModel.pageIds[0];
                }

                newDoc.page = docModels.size();
                newDoc.index = 0;
                newDoc.name = addModel.doc.name;
                newDoc.number = addModel.doc.number;
                newDoc.pptUrl = addModel.doc.pptUrl;
                newDoc.ext = addModel.doc.ext;
                newDoc.url = addModel.doc.pageInfoModel.url;
                newDoc.width = addModel.doc.pageInfoModel.width;
                newDoc.height = addModel.doc.pageInfoModel.height;
                newDoc.docExtraModel = addModel.doc.extraModel;
                docModels.add(newDoc);
            }

            // Only the copy built here is published; the list object held before is not modified.
            DocListUpdater.this.docListSubject.setParameter(docModels);
        }

        /**
         * Drops every entry of the deleted document, fixes the shown index and renumbers the page
         * fields; nothing happens on an empty list. Example: in the list A0 A1 B0 B1 with B1 shown
         * at 3, deleting A leaves B0 B1, and indexOf finds B1 at 1.
         */
        public final void removeDocument(LPResRoomDocDelModel delModel) {
            List<DocModel> docModels = new ArrayList(DocListUpdater.this.docListSubject.getParameter());
            if (docModels.size() != 0) {
                // Read before removal so the shown entry can be found again afterwards;
                // pageIndexSubject must hold a valid index here.
                DocModel currentDoc = docModels.get(DocListUpdater.this.pageIndexSubject.getParameter());
                boolean isCurrentDocBeRemoved = false;
                Iterator<DocModel> iterator = docModels.iterator();

                while (iterator.hasNext()) {
                    DocModel doc = iterator.next();
                    // True when the shown page belongs to the deleted document.
                    if (currentDoc.docId.equals(doc.docId) && doc.docId.equals(delModel.docId)) {
                        isCurrentDocBeRemoved = true;
                    }
                    if (doc.docId.equals(delModel.docId)) {
                        iterator.remove();
                    }
                }

                // If the shown page's document is gone, the index falls back to 0, the first
                // remaining entry.
                if (isCurrentDocBeRemoved) {
                    DocListUpdater.this.pageIndexSubject.setParameter(0);
                } else {
                    // Otherwise it follows the current page to its place in the shortened list.
                    DocListUpdater.this.pageIndexSubject.setParameter(docModels.indexOf(currentDoc));
                }

                // Renumbering keeps each page field equal to its position after the removals.
                for (int i = 0; i < docModels.size(); ++i) {
                    DocModel model = docModels.get(i);
                    model.page = i;
                }

                // Here the new index is set before the new list; removePage sets them in the other
                // order.
                DocListUpdater.this.docListSubject.setParameter(docModels);
            }
        }

        /**
         * Rebuilds the whole list from a full document list. When an entry matches the shown
         * position the event names, pageIndexSubject moves to it. The copy is cleared at once, so
         * nothing of the previous list survives; with a null event or a null docList nothing is
         * published.
         */
        public final void replaceAllDocs(LPResRoomDocAllModel docAllModel) {
            List<DocModel> docModels = new ArrayList(DocListUpdater.this.docListSubject.getParameter());
            docModels.clear();
            if (docAllModel != null && docAllModel.docList != null) {
                // newIndex stays -1 when no entry matches, and the shown index is then left as it
                // was.
                int newIndex = -1;
                // iDoc is incremented for every entry added in all branches, so it always equals
                // docModels.size() just before an add.
                int iDoc = 0;
                for (int index = 0; index < docAllModel.docList.size(); ++index) {
                    LPDocumentModel result = docAllModel.docList.get(index);
                    int pageIndex;
                    // A multi-page document gets one entry per page with pageId -1, matched
                    // against docAllModel by docId and zero-based page; for example, docId "7"
                    // with page 1 selects the second entry of document 7.
                    if (result.pageInfoModel.isDoc) {
                        pageIndex = 0;

                        for (int i = result.pageInfoModel.totalPages; pageIndex < i; ++pageIndex) {
                            DocModel doc = new DocModel();
                            doc.docId = result.id;
                            doc.page = docModels.size();
                            doc.index = pageIndex;
                            doc.name = result.name;
                            doc.number = result.number;
                            doc.width = result.pageInfoModel.width;
                            doc.height = result.pageInfoModel.height;
                            doc.pptUrl = result.pptUrl;
                            doc.ext = result.ext;
                            doc.docExtraModel = result.extraModel;
                            doc.pageId = -1;
                            if (result.remarkInfo != null && result.remarkInfo.size() > 0) {
                                doc.remarkInfo = (String) result.remarkInfo.get(String.valueOf(pageIndex));
                            }

                            doc.url = result.pageInfoModel.urlPrefix + "_" + (pageIndex + 1) + ".png";
                            if (doc.docId.equals(docAllModel.docId) && doc.index == docAllModel.page) {
                                newIndex = iDoc;
                            }

                            docModels.add(doc);
                            ++iDoc;
                        }
                    } else {
                        // Document "0" is matched by pageId instead of page. It gets one entry per
                        // pageId, or a single entry with pageId 0 when it has none.
                        if ("0".equals(result.id)) {
                            if (result.pageInfoModel.pageIds == null || result.pageInfoModel.pageIds.length <= 0) {
                                DocModel doc = new DocModel();
                                doc.index = 0;
                                doc.pageId = 0;
                                this.appendDocPages(docAllModel, doc, result, docModels);
                                ++iDoc;
                                continue;
                            }

                            for (pageIndex = 0; pageIndex < result.pageInfoModel.pageIds.length; ++pageIndex) {
                                DocModel doc = new DocModel();
                                doc.index = pageIndex;
                                doc.pageId = result.pageInfoModel.pageIds[pageIndex];
                                // newIndex takes the size before the append, which is where
                                // appendDocPages places this entry.
                                if (docAllModel.pageId == doc.pageId) {
                                    newIndex = docModels.size();
                                }

                                this.appendDocPages(docAllModel, doc, result, docModels);
                                ++iDoc;
                            }
                            continue;
                        }

                        // Any other single-page document gives one entry with index 0 and pageId
                        // -1, selected when docAllModel names this docId with page 0.
                        DocModel doc = new DocModel();
                        doc.pageId = -1;
                        doc.index = 0;
                        doc.docId = result.id;
                        if (doc.docId.equals(docAllModel.docId) && docAllModel.page == doc.index) {
                            newIndex = docModels.size();
                        }

                        this.appendDocPages(docAllModel, doc, result, docModels);
                        ++iDoc;
                    }
                }

                // The list is set first and the index after it.
                DocListUpdater.this.docListSubject.setParameter(docModels);
                if (newIndex >= 0) {
                    DocListUpdater.this.pageIndexSubject.setParameter(newIndex);
                }

            }
        }

        /**
         * Fills the fields shared by single-entry and pageId-based entries from result, then
         * appends the entry; callers set index and pageId beforehand. page takes the list size,
         * which matches the entry's position after the add.
         */
        public final void appendDocPages(LPResRoomDocAllModel docAllModel, DocModel doc, LPDocumentModel result, List<DocModel> docModels) {
            doc.docId = result.id;
            doc.page = docModels.size();
            doc.name = result.name;
            doc.number = result.number;
            doc.url = result.pageInfoModel.url;
            doc.width = result.pageInfoModel.width;
            doc.height = result.pageInfoModel.height;
            doc.pptUrl = result.pptUrl;
            doc.ext = result.ext;
            doc.docExtraModel = result.extraModel;
            docModels.add(doc);
        }

        /**
         * Applies a page, step and scroll update to the first entry of the named document and
         * publishes that entry through currentDocSubject; with no matching docId nothing happens.
         * The change is made on the list held by docListSubject, with no copy first, and the list
         * is not republished.
         */
        public final void updateDocExtra(LPResRoomDocUpdateModel updateModel) {
            List<DocModel> docModels = DocListUpdater.this.docListSubject.getParameter();
            for (int i = 0; i < docModels.size(); i++) {
                DocModel doc = docModels.get(i);
                if (updateModel.docId.equals(doc.docId)) {
                    // addDocument and replaceAllDocs give every page of a document the same
                    // extraModel reference, so this change shows through each of that document's
                    // entries. When either extra model is null the fields are skipped, but the
                    // entry is still published below.
                    if (doc.docExtraModel != null && updateModel.docUpdateExtraModel != null) {
                        doc.docExtraModel.page = updateModel.docUpdateExtraModel.page;
                        doc.docExtraModel.step = updateModel.docUpdateExtraModel.step;
                        doc.docExtraModel.scrollTop = updateModel.docUpdateExtraModel.scrollTop;
                    }
                    //保证设值
                    DocListUpdater.this.currentDocSubject.setParameter(doc);
                    break;
                }
            }
        }

        /**
         * Moves the shown index to the first matching entry and leaves it unchanged when nothing
         * matches. For document "0" the event's pageId is compared; otherwise docId is compared
         * together with the zero-based page, so docId "3" with page 2 selects the entry of
         * document 3 with index 2.
         */
        public final void changePage(LPResRoomPageChangeModel pageChangeModel) {
            List<DocModel> docModels = DocListUpdater.this.docListSubject.getParameter();

            for (int index = 0; index < docModels.size(); ++index) {
                DocModel doc = docModels.get(index);
                if ("0".equals(pageChangeModel.docId)) {
                    if (pageChangeModel.pageId == doc.pageId) {
                        DocListUpdater.this.pageIndexSubject.setParameter(index);
                        return;
                    }
                } else if (pageChangeModel.docId.equals(doc.docId) && pageChangeModel.page == doc.index) {
                    DocListUpdater.this.pageIndexSubject.setParameter(index);
                    return;
                }
            }

        }

        /**
         * Inserts a page for document "0" only; events for other documents are ignored. The new
         * entry goes right after the leading run of "0" entries and copies its display fields from
         * the first entry, taking only docId and pageId from the event.
         */
        public final void insertPageItem(LPRoomDocPageModel pageModel) {
            List<DocModel> docModels = DocListUpdater.this.docListSubject.getParameter();
            if ("0".equals(pageModel.docId)) {
                int lastPageIndex = 0;

                int index;
                // Stops at the first entry of another document. Example: with "0", "0", "5" the
                // loop ends with lastPageIndex 1, so the new page goes in at position 2 with index
                // 2.
                for (index = 0; index < docModels.size() && "0".equals(docModels.get(index).docId); ++index) {
                    lastPageIndex = index;
                }

                DocModel newDoc = new DocModel();
                DocModel copyDoc = docModels.get(0);
                int insertPageIndex = lastPageIndex + 1;
                newDoc.index = insertPageIndex;
                newDoc.docId = pageModel.docId;
                newDoc.pageId = pageModel.pageId;
                newDoc.name = copyDoc.name;
                newDoc.number = copyDoc.number;
                newDoc.url = copyDoc.url;
                newDoc.width = copyDoc.width;
                newDoc.height = copyDoc.height;
                newDoc.pptUrl = copyDoc.pptUrl;
                newDoc.ext = copyDoc.ext;
                newDoc.docExtraModel = copyDoc.docExtraModel;
                // Unlike removeDocument and removePage, this method makes no copy before
                // inserting.
                docModels.add(insertPageIndex, newDoc);

                // Every page field is renumbered, because every entry after the insert shifted one
                // position further.
                for (index = 0; index < docModels.size(); ++index) {
                    docModels.get(index).page = index;
                }

                DocListUpdater.this.docListSubject.setParameter(docModels);
            }

        }

        public final void removePage(LPRoomDocPageModel pageModel) {
            // Removes a page, matched by both docId and pageId. The current page is remembered
            // first so its position can be found again afterwards.
            List<DocModel> docModels = new ArrayList(DocListUpdater.this.docListSubject.getParameter());
            // An empty list is left alone, and nothing is published.
            if (docModels.size() != 0) {
                DocModel currentDoc = docModels.get(DocListUpdater.this.pageIndexSubject.getParameter());
                boolean isCurrentDocBeRemove = false;
                Iterator<DocModel> iterator = docModels.iterator();

                // only the first matching page is removed
                while (iterator.hasNext()) {
                    DocModel doc = iterator.next();
                    if (doc.docId.equals(pageModel.docId) && pageModel.pageId == doc.pageId) {
                        iterator.remove();
                        // Only a removed entry whose docId and pageId both equal the shown entry's
                        // resets the index to 0.
                        if (currentDoc.docId.equals(doc.docId) && currentDoc.pageId == doc.pageId) {
                            isCurrentDocBeRemove = true;
                        }
                        break;
                    }
                }

                for (int i = 0; i < docModels.size(); ++i) {
                    DocModel model = docModels.get(i);
                    model.page = i;
                }

                // Here the list is published before the index is updated.
                DocListUpdater.this.docListSubject.setParameter(docModels);
                // If the shown page survived, its new position is found again by docId and pageId;
                // for example, removing the entry at 1 while showing the entry at 3 moves the
                // index to 2.
                if (!isCurrentDocBeRemove) {
                    for (int i = 0; i < docModels.size(); ++i) {
                        DocModel doc = docModels.get(i);
                        if (currentDoc.docId.equals(doc.docId) && currentDoc.pageId == doc.pageId) {
                            DocListUpdater.this.pageIndexSubject.setParameter(i);
                            return;
                        }
                    }
                    return;
                }

                DocListUpdater.this.pageIndexSubject.setParameter(0);
            }
        }
    }
}

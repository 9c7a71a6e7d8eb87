// Stand-in for the live-class SDK's document list view model: the room's documents and their page list.
package com.baijiayun.livecore.viewmodels.impl;

import app.live.handlers.DocListUpdater;

import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class LPDocListViewModel {
    public List<LPDocumentModel> documents = new ArrayList<>();
    public DocListUpdater docListUpdater;
    public PublishSubject<LPResRoomDocAddModel> docAddSubject = PublishSubject.create();
    public PublishSubject<LPResRoomDocDelModel> docDeleteSubject = PublishSubject.create();
    public List<String> pptLoadFailedRecords = new ArrayList<>();
    public String currentCDNUrl;

    /** Adds an uploaded picture as a one-page document. */
    public void addPictureDocument(String fileId, String fext, String name, int width, int height, String url) {
        LPDocumentModel doc = new LPDocumentModel();
        doc.id = fileId;
        doc.ext = fext;
        doc.name = name;
        doc.pageInfoModel = new LPDocumentModel.LPDocPageInfoModel();
        doc.pageInfoModel.width = width;
        doc.pageInfoModel.height = height;
        doc.pageInfoModel.url = url;
        documents.add(doc);
    }

    public void addPPTLoadFailedRecord(String url) {
        pptLoadFailedRecords.add(url);
    }

    public void setCurrentCNDUrl(String url) {
        currentCDNUrl = url;
    }

    public static class DocModel {
        public String docId;
        public String name;
        public String number;
        public String pptUrl;
        public String ext;
        public String url;
        public String remarkInfo;
        public int page;
        public int index;
        public int width;
        public int height;
        public int pageId;
        public LPDocumentModel.LPDocExtraModel docExtraModel;
    }
}

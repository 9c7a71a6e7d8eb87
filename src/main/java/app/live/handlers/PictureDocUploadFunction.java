package app.live.handlers;

import android.text.TextUtils;

import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;

import io.reactivex.functions.Function;

public class PictureDocUploadFunction implements Function {


    public final LPDocListViewModel viewModel;

    public PictureDocUploadFunction(LPDocListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object apply(Object uploadDocModel) {
        LPUploadDocModel uploadDocModel1 = (LPUploadDocModel) uploadDocModel;
        // An upload counts only when the model is non-null, fileId is not -1 and url is non-empty.
        // Only then is the picture added. The result is returned as Boolean.
        boolean success = uploadDocModel1 != null && uploadDocModel1.fileId != -1L && !TextUtils.isEmpty(uploadDocModel1.url);
        if (success) {
            viewModel.addPictureDocument(String.valueOf(uploadDocModel1.fileId), uploadDocModel1.fext, uploadDocModel1.name, uploadDocModel1.width, uploadDocModel1.height, uploadDocModel1.url);
        }
        return success;
    }
}

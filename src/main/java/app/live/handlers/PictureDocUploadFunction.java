/*
 * Maps an upload result to a Boolean. Success means a non-null model with a fileId other than -1
 * and a non-empty url.
 */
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
    public Object apply(Object object) {
        LPUploadDocModel uploadDocModel = (LPUploadDocModel) object;
        boolean success = uploadDocModel != null && uploadDocModel.fileId != -1L && !TextUtils.isEmpty(uploadDocModel.url);
        if (success) {
            // Only on success is the picture added to the view model, with fileId passed as its
            // decimal string, so 42 becomes "42".
            viewModel.addPictureDocument(String.valueOf(uploadDocModel.fileId), uploadDocModel.fext, uploadDocModel.name, uploadDocModel.width, uploadDocModel.height, uploadDocModel.url);
        }
        return success;
    }
}

/*
 * RxJava map step that passes a ResultBase response's obj string on to the next upload step.
 */
package app.api.repo;

import com.mimedex.jiazhongxiao.base.ResultBase;

import io.reactivex.functions.Function;

/**
 * Unwraps the upload token response for the next upload step.
 */
class AvatarUploadTokenMapper implements Function {
    AvatarUploadTokenMapper(ApiRepository repo) {
    }

    @Override
    public Object apply(Object resultBase) {
        // The input must be a ResultBase; any other object fails this cast with
        // ClassCastException.
        ResultBase<String> result = (ResultBase<String>) resultBase;
        // A null obj makes RxJava 2 fail the chain with NullPointerException.
        return result.obj;
    }
}

/*
 * Same unwrapping as the avatar mapper, used in the publish upload chain: the response's obj
 * string becomes the next item.
 */
package app.api.repo;

import com.mimedex.jiazhongxiao.base.ResultBase;

import io.reactivex.functions.Function;

class PublishUploadTokenMapper implements Function {
    PublishUploadTokenMapper(ApiRepository repo) {
    }

    @Override
    public Object apply(Object resultBase) {
        ResultBase<String> result = (ResultBase<String>) resultBase;
        // As in AvatarUploadTokenMapper, a null obj ends the chain with an error.
        return result.obj; // 直接提取obj字段
    }
}

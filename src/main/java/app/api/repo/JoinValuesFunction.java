package app.api.repo;

import android.text.TextUtils;

import app.net.NetworkManager;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * This is the last step of publishExhibit. It sends every uploaded URL as one comma-separated string,
 * and the repo argument is not stored.
 */
class JoinValuesFunction implements Function {
    private final String studentOid;
    private final String title;
    private final String content;

    JoinValuesFunction(ApiRepository repo, String studentOid, String title, String content) {
        this.studentOid = studentOid;
        this.title = title;
        this.content = content;
    }

    @Override
    public Object apply(Object objUploadResult) throws Exception {
        Map<String, String> resultMap = (Map<String, String>) objUploadResult;

        // URL order follows the map's iteration order, which may not match the order of images. An
        // empty map gives an empty string.
        String photoUrls = TextUtils.join(",", resultMap.values()); // 直接提取所有values
        return NetworkManager.getApi().issueProduction(
                studentOid,
                title,
                content,
                photoUrls
        );
    }
}

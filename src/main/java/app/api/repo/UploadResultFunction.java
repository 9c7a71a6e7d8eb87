package app.api.repo;

import app.net.NetworkManager;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * This is the last step of updateUserWithAvatar. It turns the upload result map into the register
 * request. The repo argument is not stored.
 */
class UploadResultFunction implements Function {
    private final String key;
    private final String filePath;
    private final String title;
    private final String description;
    private final String category;
    UploadResultFunction(ApiRepository repo, String key, String filePath,String title, String description,String category) {
        this.key = key;
        this.filePath = filePath;
        this.title = title;
        this.description = description;
        this.category = category;
    }
    @Override
    public Object apply(Object objUploadResult) throws Exception {
        // Input that is not a Map throws ClassCastException, and RxJava routes it to error.
        Map<String, String> resultMap = (Map<String, String>) objUploadResult;
        // The uploaded URL is stored under the local file path
        String url = resultMap.get(key);
        return NetworkManager.getApi()
                .perfectUserInfo(filePath, url, title, description, category);
    }
}

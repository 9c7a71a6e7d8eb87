package app.api.repo;

import app.net.NetworkManager;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * This is the last step of updateUserWithAvatar. It turns the upload result map into the updateUser
 * request. The repo argument is not stored.
 */
class UploadResultFunction implements Function {
    private final String photoPath;
    private final String studentOid;
    private final String userName;
    private final String sex;
    private final String birthday;
    UploadResultFunction(ApiRepository repo, String photoPath, String studentOid,String userName, String sex,String birthday) {
        this.photoPath = photoPath;
        this.studentOid = studentOid;
        this.userName = userName;
        this.sex = sex;
        this.birthday = birthday;
    }
    @Override
    public Object apply(Object objUploadResult) throws Exception {
        // Input that is not a Map throws ClassCastException, and RxJava routes it to error.
        Map<String, String> resultMap = (Map<String, String>) objUploadResult;
        // The uploaded URL is stored under the local file path
        String url = resultMap.get(photoPath);
        return NetworkManager.getApi()
                .perfectUserInfo(studentOid, url, userName, sex, birthday);
    }
}

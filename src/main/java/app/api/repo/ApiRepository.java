package app.api.repo;

import com.mimedex.jiazhongxiao.base.PageInfoBase;
import com.mimedex.jiazhongxiao.base.ResultBase;
import com.mimedex.jiazhongxiao.data.AccountInfo;
import com.mimedex.jiazhongxiao.data.ClassScheduleInfo;
import com.mimedex.jiazhongxiao.data.CourseInfo;
import com.mimedex.jiazhongxiao.data.DateScheduleResponse;
import com.mimedex.jiazhongxiao.data.ExhibitInfo;
import com.mimedex.jiazhongxiao.data.HomePageRespone;
import com.mimedex.jiazhongxiao.data.HtmlStringInfo;
import com.mimedex.jiazhongxiao.data.MyAcountResponse;
import com.mimedex.jiazhongxiao.data.OrderInfo;
import com.mimedex.jiazhongxiao.data.RechargeOrderResponse;
import com.mimedex.jiazhongxiao.data.ReservationInfo;
import com.mimedex.jiazhongxiao.data.RoomInfo;
import com.mimedex.jiazhongxiao.data.TeacherInfo;
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo;
import com.mimedex.jiazhongxiao.data.UserInfo;
import com.mimedex.jiazhongxiao.util.Token2UrlFunc;

import app.net.NetworkManager;
import app.util.helper.StringLogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrappers over NetworkManager.getApi(). Each call builds its request and subscribes through
 * StringLogUtils.subscribeWithTransform, which hands the result to success and any failure to
 * error. The caller owns the returned Disposable, and disposing it stops further callbacks.
 */
public class ApiRepository {

    public Disposable sendVerifyCode(String phone, String type,String appType, Consumer<ResultBase<String>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().registerStudent(phone, type,appType), success, error);
    }

    public Disposable register(String username, String code, String phone,String nickName, String invitationCode,Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().perfectUserInfo(username, code, phone,nickName, invitationCode), success, error);
    }

    public Disposable loginByCode(String username, String phone, String code,Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().updatePassword(username, phone, code), success, error);
    }

    public Disposable getClassSchedule(String userId, Consumer<ResultBase<List<ClassScheduleInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getClassScheduleList(userId), success, error);
    }
    public Disposable getMyAccount(String userId, Consumer<ResultBase<MyAcountResponse>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAppMyAccountInfo(userId), success, error);
    }

    public Disposable getCourseDetail(String userId, String courseId,Consumer<ResultBase<CourseInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getCourseDetails(userId, courseId), success, error);
    }

    public Disposable getExhibitDetail(String id, Consumer<ResultBase<ExhibitInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getProductionDetails(id), success, error);
    }

    public Disposable getUserByAccount(String userId, String userAccount, Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().userLogin(userId, userAccount), success, error);
    }

    public Disposable getReservations(String userId, Consumer<ResultBase<List<ReservationInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getSubscribedCourses(userId), success, error);
    }

    public Disposable submitRequest(String id, Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().payOrder(id), success, error);
    }
    public Disposable getAccountInfo(String userId, Consumer<ResultBase<AccountInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAccountBalance(userId), success, error);
    }

    // Uploads the local file first, then sends its uploaded URL along with the other fields
    public Disposable updateUserWithAvatar(String avatar, String messageStr,String Sex, String nickName, String token,Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        // The upload step gets exactly one file, so the result map is expected to hold a single
        // URL.
        ArrayList<Token2UrlFunc.InputInfo> images = new ArrayList<>();
        // messageStr does two jobs. It is the path of the file to upload and the key used later to
        // find its URL. Whether the file exists is not checked here.
        File photoFile = new File(messageStr);
        images.add(new Token2UrlFunc.InputInfo(messageStr, photoFile));
        // The steps run strictly in order: fetch an upload token, unwrap it from its ResultBase,
        // upload the file, then call register with the URL. A failure at any step skips the rest
        // and reaches error. The argument order of UploadResultFunction sets the mapping.
        // messageStr becomes the lookup key. avatar, Sex, nickName and token fill register's
        // first, third, fourth and fifth parameters, with the URL second.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getQiniuToken()
                .map(new ResultStringMapper(this))
                .flatMap(new Token2UrlFunc(images))
                .flatMap(new UploadResultFunction(this,messageStr,avatar,Sex,nickName,token)), success, error);
    }

    public Disposable getAgreementHtml(Consumer<ResultBase<HtmlStringInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getUserAgreement(), success, error);
    }

    /**
     * success takes the raw ResultBase, so its obj arrives untyped.
     */
    public Disposable changePassword(String phone,String newPassword, Consumer<ResultBase> success,Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().deleteProduction(phone,newPassword), success, error);
    }
    public Disposable getConfigValue(String configType,String configKey, Consumer<ResultBase<String>> success,Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().exchangeAccount(configType,configKey), success, error);
    }


    public Disposable getCoursesByDate(String userId, String date, Consumer<ResultBase<List<CourseInfo>>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAdvertCourseList(userId,date), success, error);
    }

    public Disposable getTeacherDetail(String id, Consumer<ResultBase<TeacherInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getTeacherDetails(id), success, error);

    }



    public Disposable getTimeSchedule(String userId, String date, Consumer<ResultBase<List<TimeScheduleInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getTimeScheduleList(userId, date), success, error);

    }

    public Disposable getRoomDetail(String id, Consumer<ResultBase<RoomInfo>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().enterClassRoom(id), success, error);
    }

    public Disposable cancelReservation(String userId, String id, Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().refundOrder(userId, id), success, error);

    }

    public Disposable submitOrder(String userId, String itemId, String quantity, Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().saveProductionEvaluate(userId, itemId, quantity), success, error);
    }

    public Disposable getDateSchedules(String userId, Consumer<ResultBase<List<DateScheduleResponse>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getDateSchedules(userId), success, error);
    }

    /**
     * page and size are boxed and forwarded unchanged, so a null is passed on rather than
     * defaulted here.
     */
    public Disposable getTeacherPage(String token,String filter,String users, String align, Integer page, Integer size,Consumer<ResultBase<PageInfoBase<TeacherInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getTeacherList(token,filter,users,align,page,size), success, error);
    }

    public Disposable getQrCode(String category,Integer type,Consumer<ResultBase<String>> success,Consumer<Throwable> error){
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getRegisterValidateCode(category,type),success,error);
    }

    public Disposable getHomePage(String userId, Consumer<ResultBase<HomePageRespone>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAppHomePage(userId), success, error);
    }

    // Uploads all images first, then submits the comma-joined uploaded URLs
    public Disposable uploadFiles(String endTime,String files, String startTime, List<Token2UrlFunc.InputInfo> images,Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        // This follows the same token, unwrap and upload steps as updateUserWithAvatar, but for
        // the whole images list. Every uploaded URL is joined with commas and sent with endTime,
        // files and startTime. If the token response has a null obj, the chain fails before any
        // upload and error is called.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getQiniuToken()
                .map(new ResultValueMapper(this))
                .flatMap(new Token2UrlFunc(images))
                .flatMap(new JoinValuesFunction(this,endTime,files,startTime)), success, error);
    }


    public Disposable getReservationsByDate(String userId, String date, Consumer<ResultBase<List<ReservationInfo>>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getCourseCalendar(userId,date), success, error);
    }

    public Disposable getPrivacyHtml(Consumer<ResultBase<HtmlStringInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getPrivacyPolicy(), success, error);
    }

    /**
     * Paging arguments are forwarded as given, so null page or size values are not replaced with
     * defaults.
     */
    public Disposable getCoursePage(String token, String filter, String users, String align, Integer page, Integer size, Consumer<ResultBase<PageInfoBase<CourseInfo>>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getCourseList(token,filter, users, align, page, size), success, error);
    }

    public Disposable registerDevice(String deviceNo, String type, String pushToken, String code,
                                     Consumer<ResultBase<String>> success,Consumer<Throwable> error){
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().createProductOrder(deviceNo,type,pushToken,code),success,error);
    }

    public Disposable getOrderDetail(String orderNo, Consumer<ResultBase<OrderInfo>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().affirmOrder(orderNo), success, error);
    }

    public Disposable createRechargeOrder(String activeNo, String goodsId, Integer payType,
                                          Consumer<ResultBase<RechargeOrderResponse>> success,
                                          Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().payRechargeOrder(
                activeNo,
                goodsId,
                payType
        ), success, error);
    }

    /**
     * page and size are boxed and passed through unchanged.
     */
    public Disposable getOrderPage(String status, Integer noType, Integer page, Integer size, Consumer<ResultBase<PageInfoBase<OrderInfo>>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getMyOrderPage(status, noType, page, size), success, error);
    }

    public Disposable submitRating(String orderNo, Float score, String content,
                                   Consumer<ResultBase<Object>> success,
                                   Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().submitCourseEvaluation(
                orderNo,
                score,
                content
        ), success, error);
    }

    public Disposable removeFavorite(String activeNo,String userId,
                                     Consumer<ResultBase<Object>> success,
                                     Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().cancelOrder(
                activeNo,
                userId
        ), success, error);
    }

}

/*
 * Wraps each server endpoint the app uses in a method that builds the request through
 * NetworkManager.getApi(). It passes that request and the caller's success and error consumers to
 * StringLogUtils.subscribeWithTransform, then returns the Disposable from that call so the caller
 * can dispose of it. Most methods map one-to-one onto a single API call and forward their
 * arguments in order, sometimes to an endpoint with a different name. Two methods build a chain
 * instead: fetch an upload token, upload files through Token2UrlFunc, then pass the path-to-URL
 * map to UploadResultFunction or JoinValuesFunction, which send the final request. The class has
 * no fields, so calls share no state and need no set order.
 */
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
 * Reaches the API only through the static NetworkManager.getApi(), fetched again inside every
 * method, so any instance behaves the same as any other.
 */
public class ApiRepository {

    /**
     * The three strings reach registerStudent by position, so swapping code and password here
     * would send each one in the other's slot.
     */
    public Disposable registerStudent(String telMobile, String code,String password, Consumer<ResultBase<String>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().registerStudent(telMobile, code,password), success, error);
    }

    /**
     * headPhoto is passed through unchanged. updateUserWithAvatar reaches the same perfectUserInfo
     * endpoint but fills that slot with the URL returned by an upload.
     */
    public Disposable updateUser(String studentOid, String headPhoto, String userName,String sex, String birthday,Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().perfectUserInfo(studentOid, headPhoto, userName,sex, birthday), success, error);
    }

    /**
     * Calls the updatePassword endpoint with phone, code and new password. The success type is
     * ResultBase<UserInfo>, the same as login.
     */
    public Disposable resetPassword(String telMobile, String code, String password,Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().updatePassword(telMobile, code, password), success, error);
    }

    /**
     * Like getDateSchedules, this is keyed only by courseOid, whereas getTimeSchedule also needs a
     * dsOid.
     */
    public Disposable getClassSchedule(String courseOid, Consumer<ResultBase<List<ClassScheduleInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getClassScheduleList(courseOid), success, error);
    }
    /**
     * Uses getAppMyAccountInfo, which is a different endpoint and result type from getAccountInfo,
     * although both take only userId.
     */
    public Disposable getMyAccount(String userId, Consumer<ResultBase<MyAcountResponse>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAppMyAccountInfo(userId), success, error);
    }

    /**
     * Both ids go to getCourseDetails in the order courseOid, then studentOid.
     */
    public Disposable getCourseDetail(String courseOid, String studentOid,Consumer<ResultBase<CourseInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getCourseDetails(courseOid, studentOid), success, error);
    }

    /**
     * Exhibits map to the server's production endpoints here, in deleteExhibits and in
     * commentExhibit.
     */
    public Disposable getExhibitDetail(String id, Consumer<ResultBase<ExhibitInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getProductionDetails(id), success, error);
    }

    /**
     * Credentials go to userLogin as phone then password. Nothing is kept here, so holding on to
     * the returned UserInfo is the caller's job.
     */
    public Disposable login(String telMobile, String password, Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().userLogin(telMobile, password), success, error);
    }

    /**
     * Calls getSubscribedCourses. getReservationsByDate returns the same ReservationInfo list type
     * from getCourseCalendar and adds a date argument.
     */
    public Disposable getReservations(String userId, Consumer<ResultBase<List<ReservationInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getSubscribedCourses(userId), success, error);
    }

    /**
     * Only the order id is sent and the success payload is an untyped Object, whereas refundOrder
     * also needs studentOid.
     */
    public Disposable payOrder(String orderOid, Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().payOrder(orderOid), success, error);
    }
    public Disposable getAccountInfo(String userId, Consumer<ResultBase<AccountInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAccountBalance(userId), success, error);
    }

    // Uploads the local file first, then sends its uploaded URL along with the other fields
    public Disposable updateUserWithAvatar(String studentOid, String photoPath,String userName, String sex, String birthday,Consumer<ResultBase<UserInfo>> success, Consumer<Throwable> error) {
        // The list holds exactly one entry, so the upload result map has a single key, photoPath,
        // which UploadResultFunction reads back.
        ArrayList<Token2UrlFunc.InputInfo> images = new ArrayList<>();
        // photoPath does two jobs. It is the path of the file to upload and the key used later to
        // find its URL. Whether the file exists is not checked here.
        File photoFile = new File(photoPath);
        // If photoPath is null, the File constructor above throws NullPointerException right here.
        // In that case no request starts, no Disposable is returned and error is never called.
        images.add(new Token2UrlFunc.InputInfo(photoPath, photoFile));
        // The steps run strictly in order: fetch an upload token, unwrap it from its ResultBase,
        // upload the file, then call updateUser with the URL. A failure at any step skips the rest
        // and reaches error. The argument order of UploadResultFunction sets the mapping.
        // photoPath becomes the lookup key. studentOid, userName, sex and birthday fill updateUser's
        // first, third, fourth and fifth parameters, with the URL second.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getQiniuToken()
                .map(new AvatarUploadTokenMapper(this))
                .flatMap(new Token2UrlFunc(images))
                .flatMap(new UploadResultFunction(this,photoPath,studentOid,userName,sex,birthday)), success, error);
    }

    public Disposable getAgreementHtml(Consumer<ResultBase<HtmlStringInfo>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getUserAgreement(), success, error);
    }

    /**
     * exhibitOids is one string passed unchanged, so any joining of several ids happens in the
     * caller. success takes a raw ResultBase.
     */
    public Disposable deleteExhibits(String studentOid,String exhibitOids, Consumer<ResultBase> success,Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().deleteProduction(studentOid,exhibitOids), success, error);
    }
    /**
     * bursary is sent as a string to exchangeAccount, with no parsing or range check here.
     */
    public Disposable exchangeBursary(String studentOid,String bursary, Consumer<ResultBase<String>> success,Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().exchangeAccount(studentOid,bursary), success, error);
    }


    /**
     * Forwards adverOid and studentOid to getAdvertCourseList in that order.
     */
    public Disposable getAdvertCourses(String adverOid, String studentOid, Consumer<ResultBase<List<CourseInfo>>>  success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAdvertCourseList(adverOid,studentOid), success, error);
    }

    public Disposable getTeacherDetail(String id, Consumer<ResultBase<TeacherInfo>> success, Consumer<Throwable> error) {
        // Calls getTeacherDetails, keyed by id alone.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getTeacherDetails(id), success, error);

    }



    public Disposable getTimeSchedule(String courseOid, String dsOid, Consumer<ResultBase<List<TimeScheduleInfo>>> success, Consumer<Throwable> error) {
        // Needs both courseOid and dsOid, in that order, unlike getDateSchedules.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getTimeScheduleList(courseOid, dsOid), success, error);

    }

    public Disposable getRoomDetail(String id, Consumer<ResultBase<RoomInfo>>  success, Consumer<Throwable> error) {
        // Room details come from the enterClassRoom endpoint, keyed by id alone.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().enterClassRoom(id), success, error);
    }

    public Disposable refundOrder(String orderOid, String studentOid, Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        // Refunding needs the order oid plus studentOid, whereas payOrder sends only the order
        // oid.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().refundOrder(orderOid, studentOid), success, error);

    }

    public Disposable commentExhibit(String exhibitOid, String userOid, String content, Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        // Argument order for saveProductionEvaluate is exhibit, user, then content. Empty content
        // is not checked here.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().saveProductionEvaluate(exhibitOid, userOid, content), success, error);
    }

    public Disposable getDateSchedules(String courseOid, Consumer<ResultBase<List<DateScheduleResponse>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getDateSchedules(courseOid), success, error);
    }

    /**
     * pageNumber comes before pageSize here, but getCoursePage takes them the other way round, so
     * each call must match its own endpoint. For example, getTeacherPage(s, h, t, n, 1, 20) sends
     * pageNumber 1 and pageSize 20.
     */
    public Disposable getTeacherPage(String studentOid,String hierarchOid,String courseTypeName, String name, Integer pageNumber, Integer pageSize,Consumer<ResultBase<PageInfoBase<TeacherInfo>>> success, Consumer<Throwable> error) {
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getTeacherList(studentOid,hierarchOid,courseTypeName,name,pageNumber,pageSize), success, error);
    }

    public Disposable getValidateCode(String telMobile,Integer type,Consumer<ResultBase<String>> success,Consumer<Throwable> error){
        // type is a boxed Integer forwarded unchanged to getRegisterValidateCode, and this class
        // gives its values no meaning.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getRegisterValidateCode(telMobile,type),success,error);
    }

    public Disposable getHomePage(String userId, Consumer<ResultBase<HomePageRespone>> success, Consumer<Throwable> error) {
        // Calls getAppHomePage with userId as its only argument.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getAppHomePage(userId), success, error);
    }

    // Uploads all images first, then submits the comma-joined uploaded URLs
    public Disposable publishExhibit(String studentOid,String title, String content, List<Token2UrlFunc.InputInfo> images,Consumer<ResultBase<Object>> success, Consumer<Throwable> error) {
        // This follows the same token, unwrap and upload steps as updateUserWithAvatar, but for
        // the whole images list. Every uploaded URL is joined with commas and sent with studentOid,
        // title and content. If the token response has a null obj, the chain fails before any
        // upload and error is called.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getQiniuToken()
                .map(new PublishUploadTokenMapper(this))
                .flatMap(new Token2UrlFunc(images))
                .flatMap(new JoinValuesFunction(this,studentOid,title,content)), success, error);
    }


    public Disposable getReservationsByDate(String userId, String date, Consumer<ResultBase<List<ReservationInfo>>>  success, Consumer<Throwable> error) {
        // Same result type as getReservations, but fetched from getCourseCalendar with a date
        // string passed unchanged.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getCourseCalendar(userId,date), success, error);
    }

    public Disposable getPrivacyHtml(Consumer<ResultBase<HtmlStringInfo>> success, Consumer<Throwable> error) {
        // Takes no arguments, like getAgreementHtml, and returns the same HtmlStringInfo type from
        // getPrivacyPolicy.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getPrivacyPolicy(), success, error);
    }

    public Disposable getCoursePage(String studentOid, String hierarchOid, String topicOid, String title, Integer pageSize, Integer pageNumber, Consumer<ResultBase<PageInfoBase<CourseInfo>>>  success, Consumer<Throwable> error) {
        // Here pageSize comes before pageNumber and is passed in that order to getCourseList. For
        // example, getCoursePage(s, h, t, title, 20, 1) sends pageSize 20 and pageNumber 1.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getCourseList(studentOid,hierarchOid, topicOid, title, pageSize, pageNumber), success, error);
    }

    public Disposable createOrder(String courseOid, String studentOid, String timeLength, String tsOids,
                                     Consumer<ResultBase<String>> success,Consumer<Throwable> error){
        // timeLength and tsOids are plain strings sent to createProductOrder unconverted, and
        // success receives a String.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().createProductOrder(courseOid,studentOid,timeLength,tsOids),success,error);
    }

    public Disposable getOrderDetail(String orderNo, Consumer<ResultBase<OrderInfo>>  success, Consumer<Throwable> error) {
        // Reads the order through affirmOrder, keyed by order number rather than the order oid
        // that payOrder and cancelOrder use.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().affirmOrder(orderNo), success, error);
    }

    public Disposable createRechargeOrder(String studentOid, String money, Integer payType,
                                          Consumer<ResultBase<RechargeOrderResponse>> success,
                                          Consumer<Throwable> error) {
        // money is a String rather than a number, so the caller sets its format, such as decimal
        // places. payType is a boxed Integer passed as is.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().payRechargeOrder(
                studentOid,
                money,
                payType
        ), success, error);
    }

    public Disposable getOrderPage(String studentOid, Integer status, Integer pageNumber, Integer pageSize, Consumer<ResultBase<PageInfoBase<OrderInfo>>>  success, Consumer<Throwable> error) {
        // status, pageNumber and pageSize are boxed Integers forwarded in this order to
        // getMyOrderPage.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().getMyOrderPage(studentOid, status, pageNumber, pageSize), success, error);
    }

    public Disposable submitRating(String orderNo, Float score, String content,
                                   Consumer<ResultBase<Object>> success,
                                   Consumer<Throwable> error) {
        // score is a boxed Float sent unchanged with orderNo and content, with no range check
        // here.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().submitCourseEvaluation(
                orderNo,
                score,
                content
        ), success, error);
    }

    public Disposable cancelOrder(String orderOid,String userId,
                                     Consumer<ResultBase<Object>> success,
                                     Consumer<Throwable> error) {
        // Sends orderOid and userId, and the payload type is Object, as for payOrder and
        // refundOrder.
        return StringLogUtils.subscribeWithTransform(NetworkManager.getApi().cancelOrder(
                orderOid,
                userId
        ), success, error);
    }

}

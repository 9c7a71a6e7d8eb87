/*
 * Declares the backend HTTP calls as a Retrofit interface. Each abstract method names one relative
 * path and says how its arguments travel, and Retrofit builds the implementation, so the interface
 * holds no state. Every reply is decoded into ResultBase, and paged lists are wrapped again in
 * PageInfoBase. Methods with @Query put their arguments in the URL, even on POST. @FormUrlEncoded
 * methods send their @Field values as a form body. Most calls identify the user by a studentOid
 * string passed in by the caller.
 */
package app.api.repo;

import com.mimedex.jiazhongxiao.base.PageInfoBase;
import com.mimedex.jiazhongxiao.base.ResultBase;
import com.mimedex.jiazhongxiao.data.AccountInfo;
import com.mimedex.jiazhongxiao.data.ClassScheduleInfo;
import com.mimedex.jiazhongxiao.data.CommentInfo;
import com.mimedex.jiazhongxiao.data.CourseInfo;
import com.mimedex.jiazhongxiao.data.CourseTimeScheduleResponse;
import com.mimedex.jiazhongxiao.data.CourseTypeInfo;
import com.mimedex.jiazhongxiao.data.DateScheduleResponse;
import com.mimedex.jiazhongxiao.data.EvaluateInfo;
import com.mimedex.jiazhongxiao.data.ExhibitInfo;
import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo;
import com.mimedex.jiazhongxiao.data.HomePageRespone;
import com.mimedex.jiazhongxiao.data.HtmlStringInfo;
import com.mimedex.jiazhongxiao.data.MessageInfo;
import com.mimedex.jiazhongxiao.data.MyAcountResponse;
import com.mimedex.jiazhongxiao.data.OrderInfo;
import com.mimedex.jiazhongxiao.data.PersonalHonorInfo;
import com.mimedex.jiazhongxiao.data.RechargeOrderResponse;
import com.mimedex.jiazhongxiao.data.ReservationInfo;
import com.mimedex.jiazhongxiao.data.RoomInfo;
import com.mimedex.jiazhongxiao.data.TeacherInfo;
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo;
import com.mimedex.jiazhongxiao.data.UserInfo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

  /**
   * The teacher is selected by the generic oid key. pageNumber comes before pageSize here, but
   * getCourseList takes them the other way round, so positional callers must check each signature.
   */
  @POST("app/teacher/getAppTeacherCourseInfo")
   Observable<ResultBase<PageInfoBase<CourseInfo>>> getTeacherCourseInfo(@Query("oid") String oid,
                                                                          @Query("pageNumber") Integer pageNumber,
                                                                          @Query("pageSize") Integer pageSize);

  /**
   * Only query arguments are used, so this POST carries an empty body and the balance comes back
   * as one AccountInfo.
   */
  @POST("app/course/getUserAccountBalance")
   Observable<ResultBase<AccountInfo>> getAccountBalance(@Query("studentOid") String studentOid);

  @FormUrlEncoded
  @POST("app/order/getMyOrderInfoPage")
   Observable<ResultBase<PageInfoBase<OrderInfo>>> getMyOrderPage(@Field("studentOid") String studentOid,
                                                                   @Field("status") Integer status,
                                                                   @Field("pageNumber") Integer pageNumber,
                                                                   @Field("pageSize") Integer pageSize);

  /**
   * Both oids go in the URL query, and the reply is one CourseInfo rather than a page.
   */
  @POST("app/course/getAppCourseDetails")
   Observable<ResultBase<CourseInfo>> getCourseDetails(@Query("courseOid") String courseOid,
                                                       @Query("studentOid") String studentOid);

   /**
    * The courseType argument is sent under the form name topicOid, and pageSize comes before
    * pageNumber in this signature. Any null filter is left out of the form.
    */
   @FormUrlEncoded
   @POST("app/course/getAppCourseInfoList")
   Observable<ResultBase<PageInfoBase<CourseInfo>>> getCourseList(@Field("studentOid") String studentOid, @Field("hierarchOid") String hierarchOid,
                                                                 @Field("topicOid") String courseType,
                                                                 @Field("title") String title,
                                                                 @Field("pageSize") Integer pageSize,
                                                                 @Field("pageNumber") Integer pageNumber);



  /**
   * time is passed as an unchanged string, so the caller decides its format.
   */
  @FormUrlEncoded
  @POST("app/subscribe/courseCalendar")
  Observable<ResultBase<List<ReservationInfo>>> getCourseCalendar(@Field("studentOid") String studentOid,
                                                                    @Field("time") String time);


  /**
   * Takes a single field and returns the whole list in one reply, with no paging.
   */
  @FormUrlEncoded
  @POST("app/subscribe/mySubscribeCourse")
  Observable<ResultBase<List<ReservationInfo>>> getSubscribedCourses(@Field("studentOid") String studentOid);


  /**
   * All home page data arrives in one HomePageRespone object.
   */
  @FormUrlEncoded
   @POST("app/course/appHomePage")
   Observable<ResultBase<HomePageRespone>> getAppHomePage(@Field("studentOid") String studentOid);


  /**
   * hierarchOid is the same key that getCourseList and getTeacherList send as a form field; here
   * it goes in the query.
   */
  @POST("app/courseType/getAppCourseTypeList")
   Observable<ResultBase<List<CourseTypeInfo>>> getCourseTypeList(@Query("hierarchOid") String hierarchOid);

    /**
     * Has no arguments, so the POST has neither query nor body.
     */
    @POST("app/hierarchSchool/getHierarchSchoolList")
    Observable<ResultBase<List<HierarchSchoolInfo>>> getHierarchSchoolList();

  /**
   * The token is the plain String payload of ResultBase.
   */
  @POST("app/personalCenter/getQNToken")
   Observable<ResultBase<String>> getQiniuToken();

  /**
   * HTML text comes wrapped in HtmlStringInfo, the same shape returned by getUserAgreement and
   * getPrivacyPolicy.
   */
  @POST("app/personalCenter/getAboutInfo")
   Observable<ResultBase<HtmlStringInfo>> getAboutInfo();

  /**
   * The key producteOid is shared with getProductionEvaluates and saveProductionEvaluate, while
   * deleteProduction sends the plural producteOids.
   */
  @POST("app/production/getProductionDetails")
   Observable<ResultBase<ExhibitInfo>> getProductionDetails(@Query("producteOid") String producteOid);

   /**
    * Messages are paged through form fields, in the same pageNumber-then-pageSize order as
    * getMyOrderPage.
    */
   @FormUrlEncoded
   @POST("app/userMessage/getAppUserMessage")
   Observable<ResultBase<PageInfoBase<MessageInfo>>> getUserMessages(@Field("studentOid") String studentOid,
                                                                     @Field("pageNumber") Integer pageNumber,
                                                                     @Field("pageSize") Integer pageSize);

   /**
    * A GET with query keys. type is an Integer passed through unchanged. registerStudent and
    * updatePassword also take a code alongside telMobile.
    */
   @GET("app/student/getRegisterValudateCode")
   Observable<ResultBase<String>> getRegisterValidateCode(@Query("telMobile") String telMobile,
                                                          @Query("type") Integer type);

   /**
    * Registration replies with a String payload, not a UserInfo.
    */
   @GET("app/student/registerStudentInfo")
   Observable<ResultBase<String>> registerStudent(@Query("telMobile") String telMobile,
                                                  @Query("code") String code,
                                                  @Query("password") String password);

    @POST("app/student/getStudentInfoByOid")
    Observable<ResultBase<UserInfo>> getUserInfo(@Query("studentOid") String studentOid);


  /**
   * Returns the UserInfo directly, so no separate getUserInfo call is needed to read the profile
   * on success.
   */
  @POST("app/student/userLogin")
   Observable<ResultBase<UserInfo>> userLogin(@Query("telMobile") String telMobile,
                                              @Query("password") String password);

    /**
     * Every profile value is a string, including sex and birthday, so the caller formats them.
     * Null values are omitted from the form.
     */
    @FormUrlEncoded
    @POST("app/student/perfectUserInfo")
    Observable<ResultBase<UserInfo>> perfectUserInfo(@Field("studentOid") String studentOid,
                                                     @Field("headPhoto") String headPhoto,
                                                     @Field("userName") String userName,
                                                     @Field("sex") String sex,
                                                     @Field("birthday") String birthday);



    /**
     * A GET with the same three query keys as registerStudent, but the reply is a UserInfo.
     */
    @GET("app/student/updateStudentPwd")
   Observable<ResultBase<UserInfo>> updatePassword(@Query("telMobile") String telMobile,
                                                   @Query("code") String code,
                                                   @Query("password") String password);

  /**
   * The result is a HashMap, so it keeps no key order; callers that need an order must sort it.
   */
  @POST("app/course/getCourseTypeList")
Observable<ResultBase<HashMap<String, String>>> getCourseTypeMap();

    @POST("app/personalCenter/getStudentHonorInfo")
    Observable<ResultBase<PageInfoBase<PersonalHonorInfo>>> getStudentHonors(@Query("studentOid") String studentOid,
                                                                             @Query("pageNumber") Integer pageNumber,
                                                                             @Query("pageSize") Integer pageSize);

  /**
   * bursary is sent as a String, so the caller formats the amount.
   */
  @FormUrlEncoded
  @POST("app/personalCenter/exchangeAccount")
   Observable<ResultBase<String>> exchangeAccount(@Field("studentOid") String studentOid,
                                                  @Field("bursary") String bursary);

   /**
    * score is a Float sent as the form field grade. Retrofit writes its toString text, so 4.5f
    * becomes "4.5".
    */
   @FormUrlEncoded
   @POST("app/order/addCourseOrderEval")
   Observable<ResultBase<Object>> submitCourseEvaluation(@Field("orderOid") String orderOid,
                                                         @Field("grade") Float score,
                                                         @Field("content") String content);

  /**
   * Takes only a courseOid and returns the list of DateScheduleResponse entries for it.
   */
  @FormUrlEncoded
  @POST("app/order/editCourseTimeCustomSchedule")
  Observable<ResultBase<List<DateScheduleResponse>>> getDateSchedules(@Field("courseOid") String courseOid);

  /**
   * dateStr goes out as weekStr and timeScheduleOids as timeStr. timeLength is sent as a String.
   */
  @FormUrlEncoded
  @POST("app/order/editCourseTimeSchedule")
  Observable<ResultBase<CourseTimeScheduleResponse>> editCourseTimeSchedule(@Field("courseOid") String courseOid,
                                                                 @Field("timeLength") String timeLength,
                                                                 @Field("weekStr") String dateStr,
                                                                 @Field("timeStr") String timeScheduleOids);


  /**
   * Has no user argument: only the page fields are sent.
   */
  @FormUrlEncoded
  @POST("app/production/productionShow")
   Observable<ResultBase<PageInfoBase<ExhibitInfo>>> getProductionPage(@Field("pageNumber") Integer pageNumber,
                                                                       @Field("pageSize") Integer pageSize);


  /**
   * Replies with the OrderInfo for the given orderOid.
   */
  @FormUrlEncoded
  @POST("app/order/affirmOrderInfo")
  Observable<ResultBase<OrderInfo>> affirmOrder(@Field("orderOid") String orderOid);

  /**
   * The payload is typed Object, so callers get no typed body beyond ResultBase.
   */
  @FormUrlEncoded
  @POST("app/order/orderRefund")
   Observable<ResultBase<Object>> refundOrder(@Field("orderOid") String orderOid, @Field("studentOid") String studentOid);


  /**
   * Same page keys as the form-based pages, but sent in the URL query.
   */
  @POST("app/personalCenter/getProductionInfoByOid")
   Observable<ResultBase<PageInfoBase<ExhibitInfo>>> getProductionInfo(@Query("studentOid") String studentOid,
                                                                        @Query("pageNumber") Integer pageNumber,
                                                                        @Query("pageSize") Integer pageSize);


  @POST("app/course/getAppClassScheduleList")
  Observable<ResultBase<List<ClassScheduleInfo>>> getClassScheduleList(@Query("courseOid") String courseOid);


  /**
   * Filters by courseTypeName, a name, whereas getCourseList filters by an oid sent as topicOid.
   */
  @FormUrlEncoded
  @POST("app/teacher/getAppTeacherList")
   Observable<ResultBase<PageInfoBase<TeacherInfo>>> getTeacherList(@Field("studentOid") String studentOid,
                                                                    @Field("hierarchOid") String hierarchOid,
                                                                    @Field("courseTypeName") String courseTypeName,
                                                                    @Field("name") String name,
                                                                    @Field("pageNumber") Integer pageNumber,
                                                                    @Field("pageSize") Integer pageSize);


  /**
   * produTitle is sent as title, and photos is a single String field.
   */
  @FormUrlEncoded
  @POST("app/production/issueProduction")
  Observable<ResultBase<Object>> issueProduction(@Field("studentOid") String studentOid,
                                                 @Field("title") String produTitle,
                                                 @Field("content") String content,
                                                 @Field("photos") String photos);

  /**
   * Returns an unpaged list for one adverOid, together with the studentOid.
   */
  @FormUrlEncoded
  @POST("app/course/getAdverCourseInfoList")
   Observable<ResultBase<List<CourseInfo>>> getAdvertCourseList(@Field("adverOid") String adverOid,
                                                                @Field("studentOid") String studentOid);


        @POST("app/teacher/getAppTeacherDetails")
        Observable<ResultBase<TeacherInfo>> getTeacherDetails(@Query("oid") String oid);




    /**
     * Like refundOrder, it takes orderOid and studentOid and returns an untyped Object payload.
     */
    @FormUrlEncoded
  @POST("app/order/cancelOrderInfoPage")
  Observable<ResultBase<Object>> cancelOrder(@Field("orderOid") String orderOid, @Field("studentOid") String studentOid);

  @FormUrlEncoded
  @POST("app/order/payOrderInfo")
  Observable<ResultBase<Object>> payOrder(@Field("orderOid") String orderOid);


  /**
   * money is a String and payType is sent under the key type.
   */
  @FormUrlEncoded
  @POST("app/order/payRechargeOrderInfo")
  Observable<ResultBase<RechargeOrderResponse>> payRechargeOrder(@Field("studentOid") String studentOid,
                                                                 @Field("money") String money,
                                                                 @Field("type") Integer payType);

  /**
   * The author is keyed as userOid here, not studentOid.
   */
  @FormUrlEncoded
  @POST("app/production/saveProductionEvaluate")
   Observable<ResultBase<Object>> saveProductionEvaluate(@Field("producteOid") String producteOid, @Field("userOid") String userOid, @Field("content") String content);

  /**
   * Teacher evaluations are paged through query keys, while getCourseEvaluatePage uses form fields
   * for the same page shape.
   */
  @POST("app/teacher/getAppTeacherEvaluateInfo")
   Observable<ResultBase<PageInfoBase<EvaluateInfo>>> getTeacherEvaluates(@Query("oid") String oid,
                                                                    @Query("pageNumber") Integer pageNumber,
                                                                    @Query("pageSize") Integer pageSize);


  /**
   * Items come back as CommentInfo, not EvaluateInfo.
   */
  @POST("app/production/getProductionEvaluate")
   Observable<ResultBase<PageInfoBase<CommentInfo>>> getProductionEvaluates(@Query("producteOid") String producteOid,
                                                                            @Query("pageNumber") Integer pageNumber,
                                                                            @Query("pageSize") Integer pageSize);


  @FormUrlEncoded
  @POST("app/course/getAppEvaluatePage")
  Observable<ResultBase<PageInfoBase<EvaluateInfo>>> getCourseEvaluatePage(@Field("courseOid") String courseOid,
                                                                           @Field("pageNumber") Integer pageNumber,
                                                                           @Field("pageSize") Integer pageSize);

  /**
   * The studentOid argument is sent under the key oid.
   */
  @POST("app/personalCenter/getAppMyAcountInfo")
  Observable<ResultBase<MyAcountResponse>> getAppMyAccountInfo(@Query("oid") String studentOid);

  /**
   * Returns a raw ResultBase. Several oids travel in one producteOids string.
   */
  @POST("app/personalCenter/deleteProductionByOid")
   Observable<ResultBase> deleteProduction(@Query("studentOid") String studentOid,
                                           @Query("producteOids") String producteOids);


  /**
   * Returns a Single, so it emits one result or one error. The tsOid argument is sent as tsOids,
   * the same key used by createProductOrder. TreeMap keeps its keys in natural String order, so
   * "10" sorts before "9".
   */
  @FormUrlEncoded
  @POST("app/order/getDateTimeScheduleListBytsOid")
  Single<ResultBase<TreeMap<String,String>>> getDateTimeSchedule(@Field("tsOids")String tsOid, @Field("courseCount")String courseCount);

  /**
   * Needs both courseOid and dsOid.
   */
  @FormUrlEncoded
  @POST("app/order/getTimeScheduleListBydsOid")
  Observable<ResultBase<List<TimeScheduleInfo>>> getTimeScheduleList(@Field("courseOid")String courseOid, @Field("dsOid")String dsOid);

  /**
   * Sends the same tsOids field name as getDateTimeSchedule. The reply payload is a String.
   */
  @FormUrlEncoded
  @POST("app/order/productOrderInfo")
  Observable<ResultBase<String>> createProductOrder(@Field("courseOid") String courseOid,
                                             @Field("studentOid") String studentOid,
                                             @Field("timeLength") String timeLength,
                                             @Field("tsOids") String tsOids);


    /**
     * Turns an orderOid into a RoomInfo.
     */
    @FormUrlEncoded
    @POST("app/course/intoClassRoom")
    Observable<ResultBase<RoomInfo>> enterClassRoom(@Field("orderOid") String orderOid);

    @POST("app/personalCenter/getUserAgrementInfo")
    Observable<ResultBase<HtmlStringInfo>> getUserAgreement();
    @POST("app/personalCenter/getPrivacyPolicyInfo")
    Observable<ResultBase<HtmlStringInfo>> getPrivacyPolicy();

}

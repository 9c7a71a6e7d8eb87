/*
 * Holds in-memory caches of schools, course types and course info loaded from ApiService, and
 * wraps login state and user info kept in SharedPreferences through PrefUtil. fetchCourseInfo
 * starts two separate requests: one fills courseInfoMap, the other walks the school list and
 * fetches course types for each school into courseTypes. The small callback classes of this
 * package do that work by reading and writing these public fields. fetchUserInfo passes the user
 * record to UserInfoConsumer. One shared instance is reached through instance or getInstance.
 */
package app.core

import android.annotation.SuppressLint
import app.api.repo.ApiService
import app.net.NetworkManager
import app.rx.SchedulerTransformer
import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseTypeInfo
import com.mimedex.jiazhongxiao.data.HierarchSchoolInfo
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.util.GsonUtil
import kotlin.jvm.internal.Ref

class CourseRepository {
    companion object {
        private var created: CourseRepository? = null

        /**
         * Created on first read, with no locking.
         */
        val instance: CourseRepository
            @JvmName("instance")
            get() {
                if(created == null) {
                    created = CourseRepository()
                }
                return created!!
            }

        @JvmStatic
        fun getInstance() = instance
    }


    val TAG = CourseRepository::class.java.simpleName
    /**
     * Assigned in init, which runs after the property initializers above.
     */
    var apiService: ApiService

    //缓存学校数据
    val schools = mutableListOf<HierarchSchoolInfo>()

    /**
     * Keyed by school name; each value is the list AccumulateCourseTypesConsumer built for that
     * school.
     */
    val courseTypes: MutableMap<String, MutableList<CourseTypeInfo>> = mutableMapOf()

    // 课目数据缓存
    var courseInfoMap  : MutableMap<String, String> = mapOf<String,String>().toMutableMap()

    @SuppressLint("CheckResult")
    fun fetchCourseInfo() {
        // The Disposable of each subscription is dropped, hence the CheckResult suppression, and
        // this class never cancels either request.
        apiService.getCourseTypeMap()
            .compose(SchedulerTransformer.getInstance().applySchedulers())
            .subscribe(CourseInfoConsumer(this),
                CourseInfoErrorCallback(this),
                ClassInfoCompleteAction(this)
            )


         /////////////以下加载学校，课目代码////////////////////

        val curSchoolName = Ref.ObjectRef<String>().apply {
            // Starts empty; MapSchoolToOidFunction overwrites it with each school's name.
            element = ""
        }

    // 用于在链中传递的临时变量
        val curSchoolCourseTypes = Ref.ObjectRef<ArrayList<CourseTypeInfo>>().apply {
            element = arrayListOf()
        }

        // Order matters: MapSchoolToOidFunction writes the name, FetchCourseTypesFunction replaces
        // the list before each request, and AccumulateCourseTypesConsumer reads both; concatMap
        // runs the course type requests one at a time.
        apiService.getHierarchSchoolList()
            .doOnSubscribe(SubscribeLogConsumer(this)          // 订阅时立即记录日志
                 ).map(MapToListFunction(this))      // 取出学校列表
            .concatMap(FlattenListFunction(this))   // 缓存学校数据并逐个发射
            .map(MapSchoolToOidFunction(this, curSchoolName)
                ) // 记录学校名称并获取ID
            .concatMap(FetchCourseTypesFunction(this, curSchoolCourseTypes)  // 使用ID加载课目数据
            ).doOnNext(AccumulateCourseTypesConsumer(this, curSchoolCourseTypes, curSchoolName))      // 按学校累积并缓存课目
            .compose(SchedulerTransformer.getInstance().applySchedulers<ResultBase<List<CourseTypeInfo>>>())
            .subscribe(IgnoreResultConsumer,
                NoOpErrorCallback(),
                FetchDataCompleteAction(this))
    }

    var userInfo: UserInfo?
        get() {
            // With no saved value GsonUtil receives the JSON literal null, not an empty string.
            val json = PrefUtil.getString(PrefKeys.getLoginUserInfoKey(), "null")
            return GsonUtil.parseJson(json, UserInfo::class.java)
        }
        set(newValue) {
            PrefUtil.putString(PrefKeys.getLoginUserInfoKey(), GsonUtil.toJson(newValue))
        }

    var isLoggedIn: Boolean
        get() = PrefUtil.getBoolean(PrefKeys.getIsLoginKey(), false)
        set(newValue) {
            PrefUtil.putBoolean(PrefKeys.getIsLoginKey(), newValue)
        }

    var isShowPrivacyAgreement: Boolean
        get() = PrefUtil.getBoolean(PrefKeys.getShowPrivacyAgreementKey(), true)
        set(isShowPrivacyAgreement) {
            PrefUtil.putBoolean(PrefKeys.getShowPrivacyAgreementKey(), isShowPrivacyAgreement)
        }

    @SuppressLint("CheckResult")
    fun fetchUserInfo() {
        // The result goes to App's userInfo through UserInfoConsumer, not to the userInfo property
        // above.
        apiService.getUserInfo(App.getInstance().userOid)
                .compose(SchedulerTransformer.getInstance().applySchedulers<ResultBase<UserInfo>>())
                .subscribe(UserInfoConsumer(this),
                        UserInfoErrorCallback(this),
                        UserInfoCompleteAction(this))
    }

    init {
        // Only the side effect of getInstance is wanted; its return value is discarded.
        DbHelper.getInstance()
        apiService = NetworkManager.getApi()
    }


}

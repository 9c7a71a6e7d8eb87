/*
 * Shows a four-column grid of eight profile entries and routes taps to actions; all but the last
 * run through checkLogin. It also gets a head-portrait image for the person-info popup, from the
 * photo picker or the camera. pickPhoto and takeCamera either launch their activity with the
 * caller's request code, or request the missing permissions and hand that code to a permission
 * consumer. onActivityResult then matches the code against requestPick or requestCamera and passes
 * the image path to personInfoPopup. For the camera, the target file path is stored in photoPath
 * before launch, because the path is read back from that field.
 */
package app.main.callbacks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import app.api.repo.ApiRepository
import app.base.BaseFragment
import app.ui.adapter.MyIconAdapter
import app.net.ErrorConsumer
import app.net.ResultConsumer
import app.util.checkLogin
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.MyIcon
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.main.GlideImageEngine
import com.mimedex.jiazhongxiao.ui.main.WebViewActivity
import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity
import top.limuyang2.photolibrary.util.LPPImageType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MineFragment : BaseFragment(), MultiItemTypeAdapter.OnItemClickListener, PersonInfoPopupWindow.OnPersonInfoListener {

  override fun getLayoutId(): Int = R.layout.fragment_my

  private lateinit var adapter: MyIconAdapter
  /**
   * onActivityResult acts only on these two codes, so callers of pickPhoto and takeCamera must
   * pass them for a result to reach the popup.
   */
  val requestPick = 211
  val requestCamera = 213

  private val rxPermissions: RxPermissions by lazy(RxPermissionsProvider(this))
  val alertDialog: AlertDialog by lazy(NicknameDialogFactory(this))
  /**
   * Written by takeCamera before the camera starts and read in onActivityResult once the camera
   * returns RESULT_OK.
   */
  private var photoPath: String? = null

  val userInfoErrorCallback: ErrorConsumer = ToastErrorCallback(this)
  val userInfoSaveCallback: ResultConsumer<ResultBase<UserInfo>> = UserInfoSaveCallback(this)
  /**
   * Holds the path of the last picked or captured image; it becomes "" when photoPath is null.
   */
  var selectedPhoto = ""
  @JvmField var userName = ""
  var userSex = ""
  var userBirthday = ""

  val apiRepository: ApiRepository by lazy(MineApiRepositoryProvider)

  val personInfoPopup by lazy(PersonInfoPopupProvider(this))

  override fun initView() {
    val list = ArrayList<MyIcon>()
    list.add(MyIcon("个人资料", R.drawable.my_icon_data))
    list.add(MyIcon("课程日历", R.drawable.my_icon_calendar))
    list.add(MyIcon("预约课", R.drawable.my_icon_course))
    list.add(MyIcon("我的账户", R.drawable.my_icon_account))
    list.add(MyIcon("我的求助", R.drawable.my_icon_work))
    list.add(MyIcon("我的订单", R.drawable.my_icon_order))
    list.add(MyIcon("个人荣誉", R.drawable.my_icon_honor))
    list.add(MyIcon("常见问题", R.drawable.my_icon_question))

    adapter = MyIconAdapter(activity!!, list)
    view?.findViewById<RecyclerView>(R.id.recycleView)?.setAdapter(adapter)
    view?.findViewById<RecyclerView>(R.id.recycleView)?.setLayoutManager(GridLayoutManager(activity, 4))

    adapter.setOnItemClickListener(this)

    // personInfoPopup is lazy, so this first access creates the popup and then registers the
    // fragment for its callbacks.
    personInfoPopup.listener = this
  }

  fun getUserName(): String {
    return app.userInfo?.userName.orEmpty()
  }

  override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
    // Positions follow the order of the list built in initView, so reordering that list changes
    // which action a tile runs. Position 7 opens the web page without a login check, and any other
    // position does nothing.
    when (position) {
      0 -> this.checkLogin(PopupShowAction(this, view))
      1 -> this.checkLogin(CourseCalendarAction(this))
      2 -> this.checkLogin(AppointmentAction(this))
      3 -> this.checkLogin(MyAccountAction(this))
      4 -> this.checkLogin(MyExhibitAction(this))
      5 -> this.checkLogin(OrderListAction(this))
      6 -> this.checkLogin(PersonalHonorAction(this))
      7 -> WebViewActivity.start(activity!!, "", "常见问题")
    }

  }

  override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
    // Returning false leaves the long click unconsumed.
    return false
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == requestPick) {
      val selectedPhotos = LPhotoPickerActivity.getSelectedPhotos(data)
      // The picker is launched in single-choose mode, so only the first returned path is used.
      selectedPhoto = selectedPhotos.get(0)
      personInfoPopup.loadHeadPortrait(selectedPhoto)
    } else if (resultCode == Activity.RESULT_OK && requestCode == requestCamera) {
      // selectedPhoto gets "" in place of a missing path, while the popup receives photoPath as it
      // is, which may be null.
      selectedPhoto = photoPath ?: ""
      personInfoPopup.loadHeadPortrait(photoPath)
    }
  }

  fun pickPhoto(requestCode: Int) {
    if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
      // Launches the picker only when read permission is already held; the request code given here
      // comes back in onActivityResult.
      startActivityForResult(LPhotoPickerActivity.IntentBuilder(activity!!).maxChooseCount(3)
          .columnsNumber(6).imageType(LPPImageType.ofAll())
          .pauseOnScroll(false)
          .isSingleChoose(true)
          .imageEngine(GlideImageEngine())
          .theme(R.style.LPhotoThemeMy).build(), requestCode)
    } else {
      // The grant result and the original request code go to PhotoPermissionConsumer, and errors
      // go to PhotoPermissionErrorLogger.
      rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
          .subscribe(PhotoPermissionConsumer<Any?>(this, requestCode), PhotoPermissionErrorLogger<Any?>(this))
    }
  }

  fun takeCamera(requestCode: Int) {
    // Both storage and camera permission must be held. Otherwise both are requested together and
    // the answer goes to CameraPermissionConsumer.
    if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
      val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      }

      // Stays "" when no camera app resolves; it is still copied into the field below, replacing
      // any earlier path.
      var photoPath = ""
      // A null result means no installed app handles ACTION_IMAGE_CAPTURE, so nothing is launched.
      if (intent.resolveActivity(activity!!.packageManager) != null) {
        var photoFile: File
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

          val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

          // Creates the pictures directory if it is missing, so the camera app has a place to
          // write the file.
          if (!storageDir.exists()) {
            storageDir.mkdirs()
          }

          // The name is "IMG_" plus the current time as yyyyMMdd_HHmmss, followed by ".jpg".
          val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
          photoFile = File(storageDir, imageFileName + ".jpg")
          Log.i("createImageSaveFile", "=====camera path:" + photoFile.absolutePath)
        } else {
          // No external storage mounted: fall back to the app's own files directory
          val storageDir = context!!.filesDir

          val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
          photoFile = File(storageDir, imageFileName + ".jpg")
          Log.i("createImageSaveFile", "=====camera path:" + photoFile.absolutePath)
        }

        val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          FileProvider.getUriForFile(context!!, context!!.packageName, photoFile)
        } else {
          Uri.fromFile(photoFile)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

        Log.i("takePicture", "=====file ready to take photo:" + photoFile.absolutePath)

        // The path is recorded only when the camera is actually launched.
        photoPath = photoFile.absolutePath
        startActivityForResult(intent, requestCode)
      }


      // Set before the result arrives, because onActivityResult reads the path from this field.
      this.photoPath = photoPath
    } else {
      // Both permissions are requested in one call; the result and request code go to
      // CameraPermissionConsumer.
      rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
          .subscribe(CameraPermissionConsumer<Any?>(this, requestCode), CameraPermissionErrorLogger<Any?>(this))
    }
  }

  fun logTag(): String {
    // Returns the tag name supplied by BaseFragment.
    return getTagName()
  }

  override fun releaseView() {
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}

/*
 * Composes a new exhibit post from a title, body text and up to nine picked images, then submits
 * it. `selectedPics` is the list given to the picture adapter, and the placeholder `addPicItem` is
 * kept at its end while fewer than nine images are chosen. `openPhotoPicker` checks the storage
 * read permission, strips the placeholder, and opens the picker with the current paths
 * preselected. `onActivityResult` replaces the whole row list with the returned paths and re-adds
 * the placeholder when there is room. On publish, the placeholder is filtered out, each path is
 * paired with a `File`, and the post is sent only when a user oid exists.
 */
package com.mimedex.jiazhongxiao.ui.exhibit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.mimedex.jiazhongxiao.R
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.MultiItemAdapter
import app.api.repo.ApiRepository
import app.publish.callbacks.ErrorLogConsumer
import app.publish.callbacks.PermissionConsumer
import app.publish.callbacks.PublishApiRepositoryProvider
import app.publish.callbacks.PublishAddDelegate
import app.publish.callbacks.PublishCallback
import app.publish.callbacks.PublishPicDelegate
import app.publish.callbacks.PublishToastCallback
import app.publish.callbacks.PublishRxPermissionsProvider
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.main.GlideImageEngine
import com.mimedex.jiazhongxiao.util.Token2UrlFunc
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import top.limuyang2.photolibrary.activity.LPhotoPickerActivity
import top.limuyang2.photolibrary.util.LPPImageType

class PublishActivity : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun openPhotoPicker(activity: PublishActivity, requestCode: Int) {
            if (activity.rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //已经拥有权限，可以进行图片选择
                val selectedPaths = ArrayList<String>()

                val picAll = activity.selectedPics
                val pics = ArrayList<PublishActivity.SelectPicItem>()
                for (p in picAll) {
                    // Data-class equality compares `picUrl` and `type`; picked items use type 1,
                    // so they never match the placeholder.
                    if (p != activity.addPicItem) {
                        pics.add(p)
                    }
                }

                for (pic in pics) {
                    selectedPaths.add(pic.picUrl)
                }

                // 打开图片选择器
                activity.startActivityForResult(
                    LPhotoPickerActivity.IntentBuilder(activity)
                        .maxChooseCount(9)
                        .columnsNumber(6)
                        .imageType(LPPImageType.ofAll())
                        .pauseOnScroll(false)
                        .isSingleChoose(false)
                        .imageEngine(GlideImageEngine())
                        .theme(R.style.LPhotoThemeMy)
                        .selectedPhotos(selectedPaths)
                        .build(), requestCode
                )
            } else {
                // Without the permission, the request result goes to `PermissionConsumer` with the
                // same `requestCode`, and stream errors go to `ErrorLogConsumer`.
                activity.rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(
                        PermissionConsumer(activity, requestCode),
                        ErrorLogConsumer(activity)
                    )
            }
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, PublishActivity::class.java).apply {
            })
        }

    }

    /**
     * `type` is 1 for images returned by the picker and 0 for `addPicItem`; as a data class,
     * equality is structural, which the placeholder filtering depends on.
     */
    data class SelectPicItem(val picUrl: String, var type: Int)

    private lateinit var selectAdapter: SelectPicAdapter

    /**
     * Handed to the adapter in `initView`; both the publish step and `openPhotoPicker` read it.
     */
    val selectedPics = ArrayList<SelectPicItem>()
    private val apiRepository: ApiRepository by lazy(PublishApiRepositoryProvider)
    /**
     * Created on first use, bound to this activity.
     */
    private val rxPermissions: RxPermissions by lazy(PublishRxPermissionsProvider(this))
    private val REQUEST_CODE = 10
    /**
     * A placeholder row: it is appended when fewer than nine images are picked and excluded before
     * opening the picker and before publishing.
     */
    val addPicItem = SelectPicItem("", 0)

    override fun initStatusBar(): ImmersionBar {
        return ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            mBarParams.keyboardMode = 18
            mBarParams.keyboardEnable = true
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.publish)?.setOnClickListener(this)

        findViewById<RecyclerView>(R.id.selectPic)?.layoutManager =
            LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
        selectAdapter = SelectPicAdapter(activityContext, selectedPics)


        findViewById<RecyclerView>(R.id.selectPic)?.adapter = selectAdapter
        // Added after the adapter is attached, then announced with `notifyDataSetChanged`, so the
        // list opens with only the placeholder.
        selectedPics.add(addPicItem)
        selectAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE) {

                // Each returned path becomes a type-1 item.
                val list = LPhotoPickerActivity.getSelectedPhotos(data).map { SelectPicItem(it, 1) }

                // The rows are replaced rather than appended to, because the picker was given the
                // earlier selection as preselected and returns the full set.
                selectAdapter.datas.clear()

                // Example: nine picks give nine rows with no placeholder, while three picks give
                // three rows plus the placeholder, four in all.
                if (list.size == 9) {
                    selectAdapter.datas.addAll(list)
                } else {
                    selectAdapter.datas.addAll(list)
                    selectAdapter.datas.add(addPicItem)
                }

                selectAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun onClick(v: View?) {
        // The clicked view is matched by looking each view up again by id.
        if (v == findViewById<ImageView>(R.id.back)) {
            onBackPressed()
        } else if (v == findViewById<TextView>(R.id.publish)) {
            val title = findViewById<EditText>(R.id.eidtTitle)?.text.toString()
            val content = findViewById<EditText>(R.id.content)?.text.toString()
            val pics = selectedPics.filter {
                it != addPicItem
            }
            // Each path is wrapped with its `File` as an upload input.
            val picUrls = pics.map { it.picUrl }.map { Token2UrlFunc.InputInfo(it, File(it)) }
            val studentOid = app.userOid
            // With no user oid, a toast is shown and the method returns before the loading
            // indicator or any request.
            if (studentOid.isNullOrEmpty()) {
                showToast(this, "")
                return
            }

            showLoading("")
            // Both callbacks are built with this activity to receive the request's outcome.
            apiRepository.publishExhibit(
                studentOid,
                title,
                content,
                picUrls,
                PublishCallback(this),
                PublishToastCallback(this)
            )

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish
    }

    /**
     * An inner class, so `activity` can expose the enclosing screen to the delegates that receive
     * this adapter; the add delegate is registered before the picture delegate.
     */
    inner class SelectPicAdapter(context: Context, data: MutableList<SelectPicItem>) :
        MultiItemAdapter<SelectPicItem>(context, data) {

        val activity: PublishActivity get() = this@PublishActivity

        init {
            addItemViewDelegate(PublishAddDelegate(this))
            addItemViewDelegate(PublishPicDelegate(this))
        }
    }

}

/*
 * Shows a user's profile in a popup and routes edits to it. inflateContent inflates the profile
 * layout into the given frame, keeps a ViewHolder over it, and attaches a listener object, built
 * with this popup, to the photo, nickname, gender, birthday and save controls. setUserInfo fills
 * every field from a UserInfo at once. loadHeadPortrait and the three setters then update single
 * fields. All of them go through the lateinit holder, so inflateContent must run before any of
 * them, or the access throws.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.util.loadImage
import app.util.toImageUrl

import app.popup.listener.PersonInfoBirthdayListener
import app.popup.listener.PersonInfoDialogListener
import app.popup.listener.PersonInfoGenderListener
import app.popup.listener.PersonInfoPhotoListener
import app.popup.listener.PersonInfoUploadListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.UserInfo
import com.zhy.adapter.recyclerview.base.ViewHolder

class PersonInfoPopupWindow : ComBasePopupWindow {

    constructor(context: Context) : super(context)

    var listener: OnPersonInfoListener? = null
    /**
     * Assigned only in inflateContent and read by every other method to look up the profile views.
     */
    private lateinit var holder: ViewHolder
    override fun inflateContent(layout: FrameLayout?) {
        title?.text = "个人资料"
        val itemview = View.inflate(context, R.layout.layout_personinfo_view, layout)
        holder = ViewHolder(context, itemview)
        // Each listener receives this popup, so it can call back into the setters below.
        holder.getView<TextView>(R.id.headPortrait).setOnClickListener(PersonInfoPhotoListener(this))
        holder.getView<RelativeLayout>(R.id.rlnickname).setOnClickListener(PersonInfoDialogListener(this))
        holder.getView<RelativeLayout>(R.id.rlgender).setOnClickListener(PersonInfoGenderListener(this))
        holder.getView<RelativeLayout>(R.id.rldateOfBirth).setOnClickListener(PersonInfoBirthdayListener(this))
        holder.getView<TextView>(R.id.save).setOnClickListener(PersonInfoUploadListener(this))
    }


    /**
     * A null info sets null text on the nickname, gender and birthday fields, which clears them.
     * The birthday lambda also returns null when info is null.
     */
    fun setUserInfo(info: UserInfo?){
        holder.getView<ImageView>(R.id.imageUserHeader).loadImage(info?.headPhoto.toImageUrl())
        holder.getView<TextView>(R.id.nickname).text = info?.userName
        holder.getView<TextView>(R.id.gender).text = info?.sexStr()
        // only the leading date part of the birthday is shown
        holder.getView<TextView>(R.id.dateOfBirth).text = info?.birthday.let {
            // The first 10 characters are kept: "2019-05-01 12:00:00" gives "2019-05-01", and a
            // plain date stays as it is.
            if (it == null || it.isEmpty()) it else it.take(10)
        }
    }
    fun loadHeadPortrait(url:String?){
        holder.getView<ImageView>(R.id.imageUserHeader).apply {
            // Glide binds the request to the view and crops the image to a circle. A null url goes
            // to Glide as is.
            Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
        }
    }
    fun setNickname(userName: String) {
        holder.getView<TextView>(R.id.nickname).text = userName
    }

    fun setGender(userSex: String) {
        holder.getView<TextView>(R.id.gender).text = userSex
    }

    fun setDateOfBirth(dateOfBirth: String) {
        holder.getView<TextView>(R.id.dateOfBirth).text = dateOfBirth
    }

    interface OnPersonInfoListener {

    }
}

/*
 * Holds one exhibit record filled from the JSON keys named in its Gson annotations, and serves it
 * through IExhibit by deriving id, name, image list and both image URLs from producteOid, title,
 * photos and mainphotos.
 */
package com.mimedex.jiazhongxiao.data

import app.util.toImageUrl
import com.google.gson.annotations.SerializedName

data class ExhibitInfo(
    @SerializedName("content")
    val content: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("hierarchOid")
    val hierarchOid: String,
    @SerializedName("hierarchSchool")
    val hierarchSchool: String,
    @SerializedName("mainphotos")
    val mainphotos: String,
    @SerializedName("photos")
    val photos: String,
    @SerializedName("producteOid")
    val producteOid: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("studentInfo")
    val studentInfo: Any,
    @SerializedName("studentOid")
    val studentOid: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("userName")
    val userName: String
) : IExhibit {
    /**
     * Splits the comma-joined photos string, so "a.jpg,b.jpg" gives two entries, while an empty
     * string gives a one-element list holding "".
     */
    override val imageList: List<String>
        get() = photos.split(",")
    override val id: String
        get() = producteOid
    override val imgeUrl: Any
        get() = mainphotos.toImageUrl()
    override val imageHeaderUrl: String
        get() = mainphotos.toImageUrl()
    override val name: CharSequence
        get() = title
}

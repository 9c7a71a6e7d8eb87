package com.mimedex.jiazhongxiao.base.refresh.impl

import android.content.Context
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

/**
 * A list adapter whose rows take one of several layouts, each from its ItemViewDelegate.
 */
open class MultiItemAdapter<T>(context: Context, datas: MutableList<T>) : MultiItemTypeAdapter<T>(context, datas)

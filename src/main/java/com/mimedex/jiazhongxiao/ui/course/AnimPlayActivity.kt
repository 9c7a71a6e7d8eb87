/*
 * Plays one video: start packs the title and URL into the intent, initView binds the views and
 * creates the VideoPlayer, and the player reports back through the PlayerListener methods. A
 * main-looper Handler runs the progress task, which starts once the player is prepared, and the
 * hide task, which showControls pushes three seconds ahead on each call; onDestroy clears both.
 */
package com.mimedex.jiazhongxiao.ui.course

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.base.BaseActivity
import app.core.ExtraKeys
import app.pay.VideoPlayer
import app.ui.course.listener.AnimSurfaceCallback
import app.ui.course.listener.HideControlsTask
import app.ui.course.listener.ProgressUpdater
import com.mimedex.jiazhongxiao.R

/**
 * 视频播放：播放地址在 ExtraKeys.urlKey 下，标题在 ExtraKeys.titleKey 下
 */
class AnimPlayActivity : BaseActivity(), VideoPlayer.PlayerListener {
    companion object {
        fun start(context: Context, title: String, url: String?) {
            val intent = Intent(context, AnimPlayActivity::class.java)
            intent.putExtra(ExtraKeys.titleKey, title)
            intent.putExtra(ExtraKeys.urlKey, url)
            context.startActivity(intent)
        }

        /** 毫秒 → mm:ss */
        @JvmStatic
        fun formatPosition(activity: AnimPlayActivity, position: Long): String {
            // Example: 125000 ms is 125 s, shown as "02:05"; minutes are not capped, so 3725000 ms
            // shows "62:05".
            val seconds = position / 1000
            return String.format("%02d:%02d", seconds / 60, seconds % 60)
        }

        /**
         * These static accessors let Java helpers reach the private handler and progress task.
         */
        @JvmStatic
        fun getHandler(activity: AnimPlayActivity): Handler = activity.handler

        @JvmStatic
        fun getProgressTask(activity: AnimPlayActivity): Runnable = activity.progressTask
    }

    private val handler = Handler(Looper.getMainLooper())
    private val progressTask = ProgressUpdater(this)
    private val hideTask = HideControlsTask(this)
    /**
     * These are set in initView; reading one before that throws.
     */
    lateinit var videoPlayer: VideoPlayer
    lateinit var surfaceView: SurfaceView
    lateinit var controlLayout: View
    lateinit var titleLayout: View
    lateinit var seekBar: SeekBar
    lateinit var timeText: TextView

    override fun getLayoutId(): Int = R.layout.activity_anim_play

    override fun initView() {
        surfaceView = findViewById(R.id.surfaceView)
        controlLayout = findViewById(R.id.controlLayout)
        titleLayout = findViewById(R.id.titleLayout)
        seekBar = findViewById(R.id.seekBar)
        timeText = findViewById(R.id.timeText)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra(ExtraKeys.titleKey)
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        // 点击画面重新显示控制面板
        surfaceView.setOnClickListener { showControls() }

        videoPlayer = VideoPlayer(app)
        videoPlayer.listener = this
        surfaceView.holder.addCallback(AnimSurfaceCallback(this))
    }

    private fun showControls() {
        controlLayout.visibility = View.VISIBLE
        titleLayout.visibility = View.VISIBLE
        // Removing first leaves only one pending hide, so each call restarts the three-second
        // timer.
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, 3000)
    }

    override fun onPrepared() {
        // The bar's range is the media duration, so positions set on it share that unit.
        seekBar.max = videoPlayer.mediaPlayer.duration.toInt()
        handler.post(progressTask)
        showControls()
    }

    override fun onProgress(progress: Int) {
        // progress is taken as hundredths of max: with max 250000 and progress 40, the secondary
        // bar reaches 100000.
        seekBar.secondaryProgress = seekBar.max / 100 * progress
    }

    override fun onCompletion() {
        seekBar.progress = seekBar.max
        showControls()
    }

    override fun onDestroy() {
        // A null token removes every pending task, so neither task runs after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

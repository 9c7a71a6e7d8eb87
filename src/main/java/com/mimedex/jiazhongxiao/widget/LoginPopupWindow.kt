/*
 * Builds a non-cancelable dialog with three modes: 1 for login, 2 for register, 3 for a forgotten
 * password. All three share one LoginView whose texts, code row and button listeners change with
 * the mode. Initializing dialog calls createLayout, which wraps the shared popup frame in a
 * centered RelativeLayout, hides the close button and runs setupView to create the LoginView with
 * its mode-switching and code-request listeners. Assigning mode, directly or through switchMode,
 * retitles the frame, picks the main button's listener and reapplies the view's layout. Key events
 * go to LoginKeyListener.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.support.v7.app.AlertDialog
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.popup.listener.LoginAccountSubmitListener
import app.popup.listener.LoginCodeSubmitListener
import app.popup.listener.LoginKeyListener
import app.popup.listener.LoginSubmitListener
import app.popup.listener.LoginModeClickListener
import app.popup.listener.ForgetPasswordModeClickListener
import app.popup.listener.RegisterModeClickListener
import app.popup.listener.LoginVerifyListener
import app.util.setOnDebouncedClickListener as throttleClick
import com.mimedex.jiazhongxiao.R
import me.jessyan.autosize.utils.AutoSizeUtils

class LoginPopupWindow(private val mContext: Context) {

  interface LoginCallback {
    fun onForgetPassword(account: String, code: String, password: String)
    fun onCodeRequested(account: String, mode: Int)
    fun onLogin(account: String, password: String)
    fun onRegister(account: String, password: String, code: String)
  }

  /**
   * The initializer does not run the setter. Until mode is assigned once, the view keeps its
   * inflated texts and the main button has no listener. Values other than 1, 2 and 3 are stored
   * but change nothing.
   */
  var mode = 1
    set(value) {
      field = value
      when (value) {
        1 -> {
          title?.text = "登录"
          // Each mode change creates a new listener bound to this window, and show*Mode then
          // attaches it to the main button.
          view.btnClick = LoginSubmitListener(this)
          view.showLoginMode()
        }
        2 ->{
          title?.text = "注册"
          view.btnClick = LoginCodeSubmitListener(this)
          view.showRegisterMode()
        }
        3 -> {
          title?.text = "忘记密码"
          view.btnClick = LoginVerifyListener(this)
          view.showForgetPasswordMode()
        }
      }
    }

  fun switchMode(mode: Int) {
    this.mode = mode
  }

  /**
   * These must stay above dialog because Kotlin runs property initializers in declaration order.
   * Their null initializers run first, then createLayout assigns them. If moved below dialog, they
   * would wipe out the views that createLayout found.
   */
  private var title : TextView? = null
  private var closeButton : ImageView? = null
  private var rootLayout : FrameLayout? = null

  /**
   * Assigned in setupView while dialog is being initialized, so it exists once the constructor
   * returns. The mode setter relies on it.
   */
  lateinit var view: LoginView

  var callback: LoginCallback? = null

  var keyListener: ((keyCode: Int, event: KeyEvent) -> Boolean)? = null

  //弹窗
  val dialog: AlertDialog = AlertDialog.Builder(mContext, R.style.dialog_login)
      .setView(createLayout())
      .setCancelable(false)
      .create().apply {
        // Inside apply, this is the AlertDialog, so the qualified this is needed to hand the popup
        // object to the key listener.
        setOnKeyListener(LoginKeyListener(this@LoginPopupWindow))
      }

  fun dismissDialog() {
    dialog.dismiss()
  }

  fun stopCountdown() {
    // Does nothing if the layout has no tvVerificationCode.
    view.mtvVerificationCode?.cancelTimer()
  }

  fun clearInputs() {
    view.clearInputs()
  }

  /**
   * The dialog opens in its own window, so parent is not used for positioning.
   */
  fun showDialog(parent: View) {
    dialog.show()
  }

  /**
   * The frame is inflated against rb with attachToRoot false, so it gets RelativeLayout params. It
   * is then added explicitly with a size of 253 by 250 dp and 8 dp of padding, converted to pixels
   * by AutoSizeUtils.
   */
  fun createLayout(): View {
    val rb = RelativeLayout(mContext)
    rb.gravity = Gravity.CENTER
    val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_pop_view, rb, false)
    title = contentView.findViewById(R.id.popTitle)
    closeButton = contentView.findViewById(R.id.popClose)
    // The close button is hidden. Together with setCancelable(false), back presses and outside
    // touches cannot close the dialog, so it closes through dismissDialog.
    closeButton?.visibility = View.GONE
    rootLayout = contentView.findViewById(R.id.flRoot)
    closeButton?.throttleClick {
      dismissDialog()
    }
    setupView(rootLayout)
    val params = RelativeLayout.LayoutParams(AutoSizeUtils.dp2px(mContext, 253f),
        AutoSizeUtils.dp2px(mContext, 250f))
    contentView.setPadding(AutoSizeUtils.dp2px(mContext, 8f),AutoSizeUtils.dp2px(mContext, 8f),AutoSizeUtils.dp2px(mContext, 8f),AutoSizeUtils.dp2px(mContext, 8f))
    rb.addView(contentView,params)
    return rb
  }

  /**
   * Only the side-link and code listeners are set here. Each show*Mode call rebinds views from
   * these fields, so they must be set before any mode change. btnClick comes later from the mode
   * setter.
   */
  fun setupView(root: FrameLayout?) {
    view = LoginView(mContext)
    view.loginClick = LoginModeClickListener(this)
    view.registerClick = RegisterModeClickListener(this)
    view.forgetpasswordClick = ForgetPasswordModeClickListener(this)
    // The code text view gets this listener in every mode, including login mode where its row is
    // hidden.
    view.codeClick = LoginAccountSubmitListener(this)
    root?.addView(view)
  }

  /**
   * 账号登录/注册窗口
   */
  inner class LoginView (context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    var mllregistered: LinearLayout? = null
    var maccountNumber: TitleEditText? = null
    var mrlVerificationCode: RelativeLayout? = null
    var mverificationCode: TitleEditText? = null
    var mtvVerificationCode: ValidCodeTextView? = null
    var mpassword: TitleEditText? = null
    var mbtn: TextView? = null
    var mleftText: TextView? = null
    var mrightText : TextView? = null

    var loginClick: View.OnClickListener? = null
    var registerClick: View.OnClickListener? = null
    var forgetpasswordClick: View.OnClickListener? = null
    var btnClick: View.OnClickListener? = null
    var codeClick: View.OnClickListener? = null

    /**
     * Inflating with this as root attaches the layout to LoginView, so findViewById below searches
     * its children.
     */
    init {
      View.inflate(context, R.layout.layout_login_view, this)
      mllregistered = findViewById(R.id.llregistered)
      maccountNumber = findViewById(R.id.accountNumber)
      mrlVerificationCode = findViewById(R.id.rlVerificationCode)
      mverificationCode = findViewById(R.id.verificationCode)
      mtvVerificationCode = findViewById(R.id.tvVerificationCode)
      mpassword = findViewById(R.id.password)
      mbtn = findViewById(R.id.btn)
      mleftText = findViewById(R.id.leftText)
      mrightText = findViewById(R.id.rightText)
    }

    /**
     * The three show methods differ in whether the code row is visible, in the texts, and in which
     * mode listener each side link gets. The two links always lead to the two other modes.
     */
    fun showForgetPasswordMode() {
      mrlVerificationCode?.visibility = View.VISIBLE
      mtvVerificationCode?.setOnClickListener(codeClick)
      mleftText?.text = "登录"
      mrightText?.text = "注册"
      mbtn?.text = "确定"
      mleftText?.setOnClickListener(loginClick)
      mrightText?.setOnClickListener(registerClick)
      mbtn?.setOnClickListener(btnClick)
    }

    fun showLoginMode() {
      mrlVerificationCode?.visibility = View.GONE
      mtvVerificationCode?.setOnClickListener(codeClick)
      mleftText?.text = "忘记密码？"
      mrightText?.text = "注册"
      mbtn?.text = "登录"
      mleftText?.setOnClickListener(forgetpasswordClick)
      mrightText?.setOnClickListener(registerClick)
      mbtn?.setOnClickListener(btnClick)
    }

    fun showRegisterMode() {
      mrlVerificationCode?.visibility = View.VISIBLE
      mtvVerificationCode?.setOnClickListener(codeClick)
      mleftText?.text = "忘记密码？"
      mrightText?.text = "登录"
      mbtn?.text = "注册"
      mleftText?.setOnClickListener(forgetpasswordClick)
      mrightText?.setOnClickListener(loginClick)
      mbtn?.setOnClickListener(btnClick)
    }

    /**
     * Clears the account, password and code fields but leaves any running countdown, which
     * stopCountdown cancels.
     */
    fun clearInputs() {
      maccountNumber?.editContext?.setText("")
      mpassword?.editContext?.setText("")
      mverificationCode?.editContext?.setText("")
    }
  }
}

/*
 * Holds the factory that built the comment popup and serves as that popup's comment listener.
 */
package app.publish.callbacks

import com.mimedex.jiazhongxiao.widget.CommentPopupWindow

class CommentPopupCallback(val parent: CommentPopupFactory) : CommentPopupWindow.CommentCallback

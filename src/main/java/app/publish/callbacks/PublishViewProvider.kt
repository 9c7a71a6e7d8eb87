package app.publish.callbacks

import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import support.presenter.PublishPresenter

/**
 * A factory for PublishPresenter.
 */
class PublishViewProvider(private val activity: PublishActivity) : () -> PublishPresenter {
    /**
     * Builds a new PublishPresenter bound to this activity on every call.
     */
    override fun invoke(): PublishPresenter {
        return PublishPresenter(activity)
    }
}

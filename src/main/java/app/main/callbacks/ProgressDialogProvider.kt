package app.main.callbacks

import app.publish.PublishPresenter

class ProgressDialogProvider(private val fragment: MineFragment) : (() -> PublishPresenter) {
    override fun invoke(): PublishPresenter {
        // Creates a new PublishPresenter on each call and needs an attached activity.
        return PublishPresenter(fragment.activity!!)
    }
}

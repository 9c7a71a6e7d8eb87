package app.main.callbacks

class LayoutUpdateTask(private val owner: DismissRefreshListener) : Runnable {
    override fun run() {
        // The activity is reached through the owner's provider when the task runs, not when it is
        // built.
        owner.provider.activity.layoutUpdater.update()
    }
}

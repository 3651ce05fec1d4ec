package loading

import config.AppConfig

/**
 * Closes the app's shared loading dialog (AppConfig.loadingDialog), if one is up.
 */
class DismissLoadingTask(val type: Int) : Runnable {
    override fun run() {
        AppConfig.hideLoading()
    }
}

/*
 * Screen callbacks for loading state, list refresh, and the reward and sign-in prompts, bound
 * through ActivityBinder.
 */
package app.home.contract

import binder.ActivityBinder

interface HomeView : ActivityBinder {

    fun showLoading()

    fun hideLoading()

    fun onLoadFinished()

    fun refreshList()

    fun showRewardDialog()

    fun showSignIn()
}

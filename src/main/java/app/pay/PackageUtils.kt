/*
 * Looks up the installed version name of one fixed app package, returning null when that package
 * is not installed.
 */
package app.pay

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {
    //获取paytm的versionName
    @JvmStatic
    fun getPaytmVersionName(context: Context): String? {
        val myPackageMap: MutableList<String> = ArrayList()
        try {
            // Installed packages are gathered into a list first; any failure there is printed and
            // the lookup below still runs.
            val packageInfos = context.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES)
            for (packageInfo in packageInfos) {
                val packageName = packageInfo.packageName
                myPackageMap.add(packageName)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val pm = context.packageManager
        try {
            val packageInfo = pm.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES)
            return packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

}

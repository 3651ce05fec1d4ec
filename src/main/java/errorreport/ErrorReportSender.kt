/*
 * Collects stored error reports and uploads them when U is called with true,
 * FeatureFlags.isEnabled() is true and n0_2.y() is false. Files from ErrorReportStore.reportDir
 * pass through ErrorReportFilter and become ErrorReportFile objects. Only those with non-null
 * content and time are kept, and they are sorted with ErrorReportComparator.
 */
package errorreport

import app.datamatrix.DeviceInfoHelper
import app.datamatrix.FeatureFlags
import com.facebook.internal.FeatureManager
import com.facebook.internal.n0_2
import java.io.File
import org.json.JSONArray
import reportdata.ErrorReportComparator
import reportdata.ErrorReportFile
import reportdata.ErrorReportFilter
import reportdata.ErrorReportUploadCallback

/** The `Manager` which is responsible for sending error reports to server */
object ErrorReportSender : FeatureManager.a_2 {
  override fun U(enabled: Boolean) {
    if (enabled) {
      val eventBindings = DeviceInfoHelper.behaviors
      if (FeatureFlags.isEnabled() && !n0_2.y()) {
        val reportDir = ErrorReportStore.reportDir
        val files: Array<File> =
            if (reportDir != null) reportDir.listFiles(ErrorReportFilter.filter) else arrayOf()
        val validReports = ArrayList<ErrorReportFile>()
        for (file in files) {
          val report = ErrorReportFile(file)
          if (report.content != null && report.time != null) {
            validReports.add(report)
          }
        }
        validReports.sortWith(ErrorReportComparator)
        val recentReports = JSONArray()
        for (i in validReports.indices) {
          // Caps the upload at indices 0–999, so 1500 valid reports upload the first 1000 in
          // sorted order. The callback still receives all 1500.
          if (i >= 1000) {
            break
          }
          recentReports.put(validReports[i])
        }
        ErrorReportStore.upload(
            "error_reports", recentReports, ErrorReportUploadCallback(validReports))
      }
    }
  }
}

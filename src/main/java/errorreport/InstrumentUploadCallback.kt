package errorreport

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException
import sdk.GraphResponse

/**
 * The callback which is triggered when server returns response for
 * instrument/metrics data uploading.
 */
class InstrumentUploadCallback(private val data: InstrumentData) : GraphRequest.b_2 {
  /**
   * The report is deleted only on a response with no error and "success" true; a missing or
   * non-boolean "success" throws JSONException and keeps it.
   */
  override fun a(response: GraphResponse) {
    try {
      if (response.error == null) {
        val jsonObject = response.jsonObject
        val success = jsonObject?.getBoolean("success") ?: false
        if (success) {
          ErrorReportStore.deleteInstrumentReport(data.a)
        }
      }
    } catch (e: JSONException) {
      // No-op
    }
  }
}

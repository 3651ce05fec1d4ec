/*
 * Finishes a pending Facebook share result once the handler completes with no exception. It reads
 * the app call from the result intent and routes it to a LikeResultProcessor as a cancel, an error
 * or a success with the result arguments. It then clears the pending bundle and controller, and
 * stores the cleared controller in shared preferences.
 */
package app.facebook

import android.content.Intent
import android.os.Bundle
import app.fensatix.FensaTix
import app.datamatrix.DeviceInfoHelper
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.facebook.internal.NativeProtocol

class PendingResultHandler(
    val requestCode: Int,
    resultCode: Int,
    val data: Intent,
) : ResultHandler.ResultCallback2 {
    /**
     * When e is non-null nothing runs, including the cleanup at the end.
     */
    override fun onCompleted(handler: ResultHandler, e: FacebookException?) {
        if (e == null) {
            val code: Int = this.requestCode
            val intent = this.data
            val extras = handler.pendingBundle
            val processor = LikeResultProcessor(handler, extras)
            // Each stage runs under FensaTix. A Throwable is reported to it and swallowed, and
            // a class it marks ignored is skipped.
            if (!FensaTix.isIgnored(ShareResultUtil::class.java)) {
                try {
                    // A null appCall skips every processor callback, but control still reaches the
                    // cleanup below.
                    val appCall = ShareResultUtil.getAppCallFromResult(code, intent)
                    if (appCall != null) {
                        // crash-shield check on the call; its result is not used here
                        FensaTix.isIgnored(appCall)
                        // Error data in the result intent picks the branch: a cancellation
                        // exception goes to onCancel, any other exception goes to onError, and no
                        // exception leads to onSuccess.
                        val exception = NativeProtocol.getExceptionFromErrorData(
                            NativeProtocol.getErrorDataFromResultIntent(intent)
                        )
                        if (exception != null) {
                            if (exception is FacebookOperationCanceledException) {
                                processor.onCancel(appCall)
                            } else {
                                processor.onError(appCall, exception)
                            }
                        } else {
                            val bundle: Bundle? =
                                if (!FensaTix.isIgnored(NativeProtocol::class.java)) {
                                    try {
                                        val protocolVersion: Int = NativeProtocol.getProtocolVersionFromIntent(intent)
                                        var resultExtras = intent.extras
                                        // For protocol versions that use bucketed intents, the
                                        // result sits in the nested RESULT_ARGS bundle; other
                                        // versions use the extras as they are. getBundle yields
                                        // null if that nested bundle is absent.
                                        if (NativeProtocol.isVersionCompatibleWithBucketedIntent(protocolVersion) && resultExtras != null) {
                                            resultExtras =
                                                resultExtras.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
                                        }
                                        resultExtras
                                    } catch (versionError: Throwable) {
                                        FensaTix.handleCrash(NativeProtocol::class.java, versionError)
                                        // If reading the version fails, or NativeProtocol is
                                        // ignored, onSuccess still runs, but with a null bundle.
                                        null
                                    }
                                } else {
                                    null
                                }
                            processor.onSuccess(appCall, bundle)
                        }
                    }
                } catch (error: Throwable) {
                    FensaTix.handleCrash(ShareResultUtil::class.java, error)
                }
            }
            // The cleanup runs whether or not an earlier stage threw, because those failures are
            // caught above.
            handler.pendingBundle = null
            ResultHandler.pendingController = null
            // pendingController was set to null just above, so putString stores null, which
            // removes PENDING_CONTROLLER_KEY; apply writes the change asynchronously.
            DeviceInfoHelper.getContext().getSharedPreferences(
                "com.facebook.LikeActionController.CONTROLLER_STORE_KEY",
                0
            ).edit()
                .putString(
                    "PENDING_CONTROLLER_KEY",
                    ResultHandler.pendingController
                ).apply()
        }
    }
}

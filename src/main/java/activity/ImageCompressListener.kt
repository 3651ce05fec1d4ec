/*
 * Bridges a compression library's per-file result to the picture selector's key-value callback.
 * Each source path is reported with the absolute path of its compressed file, or with null when
 * compression fails. Both outcomes are also logged.
 */
package activity

import android.util.Log
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener as OnCompressListener
import java.io.File

class ImageCompressListener(val listener: OnKeyValueResultCallbackListener?) : OnCompressListener {

    override fun onStart() {

    }

    override fun onError(source: String, e: Throwable) {
        Log.i( "sendImageOrVideo", "onError source:$source" )
        Log.i( "sendImageOrVideo", "onError e:" + e.message)
        listener?.onCallback(source, null)
    }

    override fun onSuccess(source: String?, compressFile: File) {
        Log.i("sendImageOrVideo", "compressListener source:$source")
        Log.i("sendImageOrVideo", "compressListener File:" + compressFile.path)
        Log.i("sendImageOrVideo", "compressListener File:" + compressFile.absolutePath)
        // A reported success whose output file is missing is treated the same as a failure.
        if (!compressFile.exists()){
            listener?.onCallback(source, null)
            return
        }
        listener?.onCallback(source, compressFile.absolutePath)
    }

}

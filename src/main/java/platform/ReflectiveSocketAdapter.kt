/*
 * Extends the class-based socket adapter with a trust manager lookup by reflection for one socket
 * factory class. It reads the factory's sslParameters object, then its x509TrustManager field, and
 * falls back to a field named trustManager.
 */
package platform

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.android.AndroidSocketAdapter as ClassSocketAdapter
import okhttp3.internal.readFieldOrNull

/**
 * Reads the X509TrustManager of a socket factory through its internal
 * sslParameters field by reflection.
 */
internal class ReflectiveSocketAdapter(
  sslSocketClass: Class<in SSLSocket?>,
  private val socketFactoryClass: Class<in SSLSocketFactory?>,
  private val sslParametersClass: Class<*>,
) : ClassSocketAdapter(sslSocketClass) {
  @Throws(IllegalAccessException::class)
  override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
    // The !! throws a NullPointerException when the factory has no sslParameters field of the
    // given class.
    val context =
      readFieldOrNull(sslSocketFactory, sslParametersClass, "sslParameters")!!
    val trustManager =
        readFieldOrNull(context, X509TrustManager::class.java, "x509TrustManager")
    return trustManager
      ?:
        readFieldOrNull(context, X509TrustManager::class.java, "trustManager")
  }

  /**
   * Only instances of the configured factory class match, and this is the check that gates use of
   * trustManager.
   */
  override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = socketFactoryClass.isInstance(sslSocketFactory)

  companion object {
    @JvmField
    val sdkVersion: Int = 0
  }
}

package platform

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/**
 * One TLS provider's hooks. trustManager may throw IllegalAccessException because implementations
 * can read private fields reflectively. A null result means no trust manager could be found.
 */
internal interface SocketAdapter {
  /** Returns true if this adapter supports the provided [SSLSocket]. */
  fun matchesSocket(sslSocket: SSLSocket): Boolean

  /** Returns true if this adapter can be used on the current platform. */
  val isSupported: Boolean

  /**
   * Returns the negotiated protocol, if any.
   */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?

  /** Returns the trust manager of the supplied [SSLSocketFactory], if it can be found. */
  @Throws(IllegalAccessException::class)
  fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager?

  /** Returns true if this adapter supports the provided [SSLSocketFactory]. */
  fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean

  /** Configure TLS extensions on the socket, if supported. */
  fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  )
}

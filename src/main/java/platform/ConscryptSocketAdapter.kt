/*
 * Sets up TLS and reads the negotiated ALPN protocol only for sockets that Conscrypt recognises.
 * Every socket call checks matchesSocket first, so any other socket gets null or is left
 * unchanged. The companion factory lets DelegatingSocketAdapter create this adapter lazily, once
 * Conscrypt support is present and a matching socket appears.
 */
package platform

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import tls.ConscryptSupport
import tls.TlsPlatform

/** Socket adapter for Conscrypt sockets. */
internal class ConscryptSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(sslSocket)
  }

  override val isSupported: Boolean
    get() = ConscryptSupport.isSupported

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    return if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }
  }

  /**
   * No socket factory is ever matched, so this adapter never supplies a trust manager.
   */
  override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

  override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    // Session tickets are enabled before the ALPN list, which is built from the given protocols,
    // is set on the socket.
    if (matchesSocket(sslSocket)) {
      Conscrypt
        .setUseSessionTickets(
          sslSocket,
          true,
        )
      Conscrypt
        .setApplicationProtocols(
          sslSocket,
          TlsPlatform
            .alpnProtocolNames(protocols)
            .toTypedArray(),
        )
    }
  }

  companion object {
    val factory: DelegatingSocketAdapter.SocketAdapterFactory =
      object : DelegatingSocketAdapter.SocketAdapterFactory {
        override fun matchesSocket(sslSocket: SSLSocket): Boolean {
          // The support check runs first, and the && skips the Conscrypt call when support is
          // absent.
          return ConscryptSupport.isSupported &&
            Conscrypt
              .isConscrypt(
                sslSocket,
              )
        }

        override fun create(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
      }
  }
}

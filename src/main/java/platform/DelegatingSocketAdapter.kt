package platform

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/** Call through to an alternate [SocketAdapter] if it supports this socket. */
internal class DelegatingSocketAdapter(
  private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {
  /**
   * Created lazily from the first socket the factory accepts, then reused for every later socket.
   * Guarded by this.
   */
  private var delegate: SocketAdapter? = null

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

  /**
   * Only the lazy creation runs under the lock. The delegate's own call runs outside it.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    synchronized(this) {
      // Once set, the delegate serves any socket, even one the factory would reject. Until a
      // socket matches, the result is null.
      if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
        delegate = socketAdapterFactory.create(sslSocket)
      }
      delegate
    }?.getSelectedProtocol(sslSocket)

  /**
   * Always true, because support is decided per socket by the factory.
   */
  override val isSupported: Boolean
    get() = true

  override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

  override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    // If no socket has matched yet, configuration is skipped.
    synchronized(this) {
      if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
        delegate = socketAdapterFactory.create(sslSocket)
      }
      delegate
    }?.configureTls(sslSocket, hostname, protocols)
  }

  internal interface SocketAdapterFactory {
    /** Returns true if this factory is able to create an adapter for the provided [SSLSocket]. */
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    /** A new adapter. This should only be called after [matchesSocket] returns true. */
    fun create(sslSocket: SSLSocket): SocketAdapter
  }
}

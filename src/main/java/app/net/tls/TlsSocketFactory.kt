/*
 * Builds an SSLSocketFactory from a TLS SSLContext set up with the given trust manager, and passes
 * each SSLSocket it creates through configureSocket. The constructor fills two lists once.
 * protocols holds the supported protocol names that don't start with SSL. cipherSuites is filled
 * only when the platform's d() is true. configureSocket applies each non-empty list to the socket.
 */
package app.net.tls

import com.android.billingclient.api.l0_2
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * TLS only socket factory
 */
class TlsSocketFactory : SSLSocketFactory {

    /**
     * Any setup exception is printed and swallowed; if it happens before defaultFactory is
     * assigned, every later createSocket throws UninitializedPropertyAccessException.
     */
    constructor(trustManager: TrustAllManager) : super() {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustManager), null)
            defaultFactory = sslContext.socketFactory

            protocols.clear()

            cipherSuites.clear()

            // Unconnected socket from the JVM default factory, not defaultFactory, read only for
            // its supported protocols and its supported and enabled cipher suites.
            val socket = getDefault().createSocket() as SSLSocket
            // Example: [SSLv3, TLSv1.2, TLSv1.3] keeps TLSv1.2 and TLSv1.3; uppercasing also drops
            // names like sslv3.
            for (protocol in socket.supportedProtocols) {
                // Allow all protocols except SSL
                if (!protocol.uppercase().startsWith("SSL")) {
                    protocols.add(protocol)
                }
            }

            // When android.os.Build loads, NonAndroidPlatform is chosen and its d() is false, so
            // cipherSuites stays empty; otherwise a plain l0_2 decides.
            val platform: l0_2 = try {
                Class.forName("android.os.Build")
                NonAndroidPlatform()
            } catch (e: Exception) {
                e.printStackTrace()
                l0_2()
            }

            if (platform.d()) {
                val wantedCipherSuites = listOf(
                    "TLS_RSA_WITH_AES_256_GCM_SHA384",
                    "TLS_RSA_WITH_AES_128_GCM_SHA256",
                    "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256",
                    "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
                    "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
                    "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256",
                    "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
                    "TLS_RSA_WITH_3DES_EDE_CBC_SHA",
                    "TLS_RSA_WITH_AES_128_CBC_SHA",
                    "TLS_RSA_WITH_AES_256_CBC_SHA",
                    "TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA",
                    "TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
                    "TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA",
                    "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA"
                )
                val supportedCipherSuites = socket.supportedCipherSuites.toList()
                val intersection = HashSet(wantedCipherSuites)
                intersection.retainAll(supportedCipherSuites)
                // Enabled suites plus the wanted suites that are also supported, without
                // duplicates: wanted {A,B}, supported {A,C}, enabled {C} gives {A,C}.
                intersection.addAll(HashSet(listOf(*socket.enabledCipherSuites)))

                cipherSuites.addAll(intersection)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every createSocket overload delegates to this factory.
     */
    private lateinit var defaultFactory: SSLSocketFactory
    private val cipherSuites = ArrayList<String>()
    private val protocols = ArrayList<String>()

    private fun configureSocket(socket: SSLSocket) {
        // Empty protocols, as after a failed constructor, leave the socket's own enabled protocols
        // unchanged.
        if (protocols.isNotEmpty()) {
            socket.enabledProtocols = protocols.toTypedArray()
        }

        // The platform check is repeated for each socket, and cipherSuites is applied only when
        // d() is true here as well.
        val platform: l0_2 = try {
            Class.forName("android.os.Build")
            NonAndroidPlatform()
        } catch (e: Exception) {
            e.printStackTrace()
            l0_2()
        }

        if (platform.d() && cipherSuites.isNotEmpty()) {
            socket.enabledCipherSuites = cipherSuites.toTypedArray()
        }
    }

    /**
     * Per SSLSocketFactory, this wraps the existing socket p0 for host p1 and port p2, and p3 says
     * whether closing it also closes p0.
     */
    override fun createSocket(p0: Socket?, p1: String?, p2: Int, p3: Boolean): Socket {
        return defaultFactory.createSocket(p0, p1, p2, p3).also { socket ->
            if (socket is SSLSocket) {
                configureSocket(socket)
            }
        }
    }

    /**
     * Both getters return a copy of cipherSuites, so they are empty unless the constructor's d()
     * check passed.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        return cipherSuites.toTypedArray()
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return cipherSuites.toTypedArray()
    }

    /**
     * Sockets that are not SSLSocket are returned without configuration, in every overload.
     */
    override fun createSocket(p0: String?, p1: Int): Socket {
        return defaultFactory.createSocket(p0, p1).also { socket ->
            if (socket is SSLSocket) {
                configureSocket(socket)
            }
        }
    }

    override fun createSocket(p0: String?, p1: Int, p2: InetAddress?, p3: Int): Socket {
        return defaultFactory.createSocket(p0, p1, p2, p3).also { socket ->
            if (socket is SSLSocket) {
                configureSocket(socket)
            }
        }
    }

    override fun createSocket(p0: InetAddress?, p1: Int): Socket {
        return defaultFactory.createSocket(p0, p1).also { socket ->
            if (socket is SSLSocket) {
                configureSocket(socket)
            }
        }
    }

    override fun createSocket(p0: InetAddress?, p1: Int, p2: InetAddress?, p3: Int): Socket {
        return defaultFactory.createSocket(p0, p1, p2, p3).also { socket ->
            if (socket is SSLSocket) {
                configureSocket(socket)
            }
        }
    }
}

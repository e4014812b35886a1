/*
 * Implements X509TrustManager by delegating client checks, server checks and accepted issuers to
 * the platform's default X509 trust manager, so it accepts what that manager accepts.
 */
package app.net.tls

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {

    // Certificates are checked against the platform's default trust store
    private val platformTrustManager: X509TrustManager by lazy {
        // Created on first use; a null KeyStore selects the default trust material, and first()
        // throws NoSuchElementException if no X509 manager is returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
}

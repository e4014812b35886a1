/*
 * Platform subclass of l0_2 whose d() always returns false; TlsSocketFactory picks it when
 * android.os.Build loads.
 */
package app.net.tls

import com.android.billingclient.api.l0_2

class NonAndroidPlatform : l0_2() {
    override fun d() = false
}

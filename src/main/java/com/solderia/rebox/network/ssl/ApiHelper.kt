/*
 * Builds a TLS socket factory that trusts whatever the platform's default trust manager trusts,
 * and wraps any setup failure in a RuntimeException.
 */
package com.solderia.rebox.network.ssl

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

object ApiHelper {
    fun getSSLSocketFactory(): SSLSocketFactory {
        try {
            val sc = SSLContext.getInstance("TLS")
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory fall back to the system's default trusted
            // certificates.
            tmf.init(null as KeyStore?)
            sc.init(null, tmf.trustManagers, SecureRandom())
            return sc.socketFactory
        } catch (e: Exception) {
            throw RuntimeException("创建 SSLSocketFactory 失败", e)
        }
    }
}

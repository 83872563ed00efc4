package com.solderia.rebox.network

/**
 * The one setting for the hosts the app names (API, web report and policy pages, WeChat sign-in): the
 * system property "rebox.server", e.g. http://127.0.0.1:8080, replaces the scheme and host of such a
 * URL. Unset, as on a phone, every URL stays as written.
 */
object ServerHost {
    @JvmStatic
    fun of(url: String): String =
        System.getProperty("rebox.server")?.let { url.replaceFirst(Regex("^https?://[^/?#]+"), it) } ?: url
}

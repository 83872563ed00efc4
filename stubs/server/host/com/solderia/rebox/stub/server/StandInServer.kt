/*
 * Stands in for the app's server (its API, web report and policy pages), for WeChat's sign-in server
 * (/sns/oauth2/access_token, /sns/userinfo) and for the SMS gateway (codes are written to this log).
 * It starts in-process on a free port of this machine and points the app at itself through the one
 * setting network/ServerHost.kt reads, the system property "rebox.server".
 */
package com.solderia.rebox.stub.server

import com.solderia.rebox.bean.vo.ResponseWrapper
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Answers every request on one loopback HttpServer run by a single daemon thread: a POST to a path
 * in api.routes becomes ResponseWrapper JSON (code 1000, or a Fail's code and message), WeChat
 * sign-in and /files/ answer at once, and any other path renders an HTML page or a 404.
 */
class StandInServer private constructor() {
    private val gson = GsonBuilder().registerTypeAdapter(Date::class.java, JsonSerializer<Date> { d, _, _ -> JsonPrimitive(d.time) }).create()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url = "http://127.0.0.1:${http.address.port}"
    internal val api = Api(url, ::log)
    private val wx = HashMap<String, String>()   // WeChat access token -> the sign-in code it was given for

    /** The verification code the SMS gateway last sent to [phone]. */
    fun smsCode(phone: String): String? = api.smsSent[phone]

    private fun log(line: String) = println("[server] $line")

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (ex.requestMethod == "POST" && path in api.routes) return send(ex, 200, "application/json; charset=utf-8", gson.toJson(call(ex, path)))
        val q = query(ex.requestURI.rawQuery)
        val html = when {
            path == "/sns/oauth2/access_token" -> return send(ex, 200, "application/json", gson.toJson(wxToken(q["code"])))
            path == "/sns/userinfo" -> return send(ex, 200, "application/json", gson.toJson(wxUser(q["access_token"])))
            path.startsWith("/files/") -> api.files[path.split("/")[2].toLongOrNull()]?.let { return send(ex, 200, it.type, it.bytes) }
            path == "/share-page/DataReportV3" -> reportPage(api, q)
            path == "/share-page/YearlyReport" -> yearlyPage(api, q)
            path == "/share-page/ShareV3" -> sharePage(api, q)
            else -> policyPage(path)
        }
        log("${ex.requestMethod} $path -> ${if (html == null) 404 else 200}")
        send(ex, if (html == null) 404 else 200, "text/html; charset=utf-8", html ?: page("404", ""))
    }

    private fun call(ex: HttpExchange, path: String): ResponseWrapper<Any?> {
        val bytes = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val upload = if (type.startsWith("multipart/")) multipart(type, bytes) else null
        val text = if (type.startsWith("multipart/")) "" else String(bytes, Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val seq = body["seq"]?.takeIf { it.isJsonPrimitive }?.asString
        val token = ex.requestHeaders.getFirst("accessToken")
        val out = try {
            val user = if (path in api.open) runCatching { api.user(token) }.getOrNull() else api.user(token)
            ResponseWrapper<Any?>(1000, "成功", seq, api.now(), api.routes.getValue(path)(Req(gson, body, user, upload)))
        } catch (f: Fail) {
            ResponseWrapper<Any?>(f.code, f.message.orEmpty(), seq, api.now(), null)
        }
        log("POST $path -> ${out.code} ${out.msg}")
        return out
    }

    /** The file part of a multipart body (MultipartBody.Part "file"). */
    private fun multipart(type: String, b: ByteArray): Upload? {
        val s = String(b, Charsets.ISO_8859_1)   // one char a byte, so indexes are byte offsets
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        val named = s.indexOf("filename=").takeIf { it >= 0 } ?: return null
        val start = s.indexOf("\r\n\r\n", named) + 4
        val head = s.substring(s.lastIndexOf(boundary, named), start)
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "file"
        val mime = Regex("(?i)content-type: *([^;\\s]+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        return Upload(name, mime, b.copyOfRange(start, s.indexOf("\r\n$boundary", start)))
    }

    private fun wxToken(code: String?): Map<String, Any> {
        // Unlike WeChat's server, which checks appid, secret and grant_type and takes each code
        // only once, this stub ignores those parameters and issues a fresh token for any non-empty
        // code, however often it comes.
        if (code.isNullOrEmpty()) return mapOf("errcode" to 40029, "errmsg" to "invalid code")
        val token = UUID.randomUUID().toString()
        wx[token] = code
        return mapOf("access_token" to token, "expires_in" to 7200, "refresh_token" to UUID.randomUUID().toString(),
            "openid" to "o$code", "scope" to "snsapi_userinfo", "unionid" to "u$code")
    }

    private fun wxUser(token: String?): Map<String, Any> {
        // Unlike WeChat, this stub ignores the openid parameter and never lets a token expire,
        // though expires_in says 7200.
        val code = wx[token] ?: return mapOf("errcode" to 40001, "errmsg" to "invalid credential")
        return mapOf("openid" to "o$code", "nickname" to "微信用户", "sex" to 0, "province" to "", "city" to "", "country" to "",
            "headimgurl" to "", "privilege" to emptyList<String>(), "unionid" to "u$code")
    }

    private fun query(raw: String?) = raw.orEmpty().split("&").filter { "=" in it }.associate { p ->
        val v = p.substringAfter("=")
        p.substringBefore("=") to runCatching { URLDecoder.decode(v, "UTF-8") }.getOrDefault(v)
    }

    private fun send(ex: HttpExchange, status: Int, type: String, body: String) = send(ex, status, type, body.toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders["Content-Type"] = type
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    fun stop() {
        http.stop(0)
        running = null
        System.clearProperty(SETTING)
    }

    companion object {
        /** The setting network/ServerHost.kt reads: the base URL that replaces the hosts the app names. */
        const val SETTING = "rebox.server"
        private var running: StandInServer? = null

        /** Starts the server (once; later calls return the running one) and points the app at it. */
        @JvmStatic
        @Synchronized
        fun start(): StandInServer = running ?: StandInServer().also { s ->
            s.http.createContext("/") { ex ->
                try { s.serve(ex) } catch (e: Exception) { s.log("${ex.requestURI} failed: $e"); s.send(ex, 500, "text/plain", e.toString()) }
            }
            s.http.executor = Executors.newSingleThreadExecutor { Thread(it, "stand-in server").apply { isDaemon = true } }
            s.http.start()
            running = s
            System.setProperty(SETTING, s.url)
            s.log("listening on ${s.url}")
        }
    }
}

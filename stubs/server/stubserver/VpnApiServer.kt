// Stand-in for the app's server API and VPN servers (test classpath only; not the real service).
// It serves the countries of a small data file (stubs/server/servers.json) at the endpoints the
// app's Retrofit interfaces call, behind the same Basic auth credentials as the app's R.string
// VPN_* / SERVER_* resources, and answers each country with its server user, password and a
// base64 .ovpn config whose `remote` is this machine and this stand-in's own VPN port. The VPN port
// takes the one line the engine stand-in sends ("AUTH <user> <pass>") and answers "OK" (then holds
// the connection until either side closes it) or "AUTH_FAILED". A country listed without a "server"
// has none: VPN/conn_user answers it with 404, as for an unknown country. Its country_id is the
// code in lower case (a to z).
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Base64
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/** One entry of the data file. */
data class Country(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("country_name") val countryName: String,
    @SerializedName("premium") val premium: Boolean,
    @SerializedName("server") val server: String?,
    @SerializedName("user") val user: String,
    @SerializedName("pass") val pass: String
)

/** A string of the app's src/main/res/values/strings.xml (from the project folder) by name. */
private fun appString(name: String): String {
    val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(File("src/main/res/values/strings.xml"))
    val strings = doc.getElementsByTagName("string")
    for (i in 0 until strings.length) {
        val element = strings.item(i) as Element
        if (element.getAttribute("name") == name) return element.textContent
    }
    error("string $name not found in src/main/res/values/strings.xml")
}

class VpnApiServer(dataFile: File = File("stubs/server/servers.json")) {
    private val vpnUsername = appString("VPN_USERNAME")
    private val vpnPassword = appString("VPN_PASSWORD")
    private val serverUsername = appString("SERVER_USERNAME")
    private val serverPassword = appString("SERVER_PASSWORD")
    private val gson = Gson()
    val countries: List<Country> = gson.fromJson(dataFile.readText(), Array<Country>::class.java).toList()

    /** Open VPN connections per server name; auto_server picks the free server with the fewest. */
    private val activeConnections = ConcurrentHashMap<String, AtomicInteger>()
    private val vpnClients = ConcurrentHashMap.newKeySet<Socket>()
    private var http: HttpServer? = null
    private var vpnSocket: ServerSocket? = null

    /** The bound ports (useful when started with 0). */
    val port: Int get() = http!!.address.port
    val vpnPort: Int get() = vpnSocket!!.localPort

    /** Listens on this machine only (an emulator reaches it as 10.0.2.2). */
    fun start(port: Int, vpnPort: Int) {
        val loopback = InetAddress.getLoopbackAddress()
        vpnSocket = ServerSocket(vpnPort, 50, loopback).also { socket ->
            Thread({ acceptVpnClients(socket) }, "VpnApiServer-vpn").apply { isDaemon = true }.start()
        }
        http = HttpServer.create(InetSocketAddress(loopback, port), 0).apply {
            createContext("/vpn/new_vpn_servers.json") { exchange ->
                handle(exchange, "GET", vpnUsername, vpnPassword) {
                    200 to countries.map {
                        mapOf("country_code" to it.countryCode, "country_name" to it.countryName, "premium" to it.premium)
                    }
                }
            }
            createContext("/VPN/conn_user") { exchange ->
                handle(exchange, "POST", serverUsername, serverPassword) {
                    val body = try {
                        gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    val code = body?.get("country_id") as? String
                    val country = countries.firstOrNull { it.countryCode.lowercase(Locale.ROOT) == code }
                    when {
                        code == null -> 400 to mapOf("error" to "country_id missing")
                        country == null || country.server == null -> 404 to mapOf("error" to "no server for country $code")
                        else -> 200 to serverDetail(exchange, country)
                    }
                }
            }
            createContext("/VPN/auto_server") { exchange ->
                handle(exchange, "GET", serverUsername, serverPassword) {
                    val country = countries.filter { !it.premium && it.server != null }
                        .minByOrNull { activeConnections[it.server]?.get() ?: 0 }
                    if (country == null) 404 to mapOf("error" to "no free server")
                    else 200 to serverDetail(exchange, country)
                }
            }
            start()
        }
    }

    fun stop() {
        http?.stop(0)
        vpnSocket?.close()
        vpnClients.forEach { it.close() }
        http = null
        vpnSocket = null
    }

    /** The ServerDetailModel shape: country, server-user, server-pass, conf (base64 .ovpn). */
    private fun serverDetail(exchange: HttpExchange, country: Country): Map<String, Any> {
        // the address the client reached this API at is this machine's; the VPN port is on it too
        val host = exchange.localAddress.address.hostAddress
        val ovpn = "client\ndev tun\nproto tcp\nremote $host $vpnPort\nauth-user-pass\n"
        return mapOf(
            "country" to country.server!!,
            "server-user" to country.user,
            "server-pass" to country.pass,
            "conf" to Base64.getEncoder().encodeToString(ovpn.toByteArray())
        )
    }

    private fun handle(
        exchange: HttpExchange, method: String, user: String, pass: String,
        answer: () -> Pair<Int, Any>
    ) {
        try {
            val (status, body) = when {
                exchange.requestURI.path != exchange.httpContext.path -> 404 to mapOf("error" to "not found")
                exchange.requestMethod != method -> 405 to mapOf("error" to "use $method")
                !authorized(exchange, user, pass) -> {
                    exchange.responseHeaders.add("WWW-Authenticate", "Basic realm=\"vpn\"")
                    401 to mapOf("error" to "unauthorized")
                }
                else -> answer()
            }
            val bytes = gson.toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    /** Basic auth as okhttp's Credentials.basic writes it (ISO-8859-1). */
    private fun authorized(exchange: HttpExchange, user: String, pass: String): Boolean {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: return false
        if (!header.startsWith("Basic ")) return false
        val decoded = try {
            String(Base64.getDecoder().decode(header.substring(6).trim()), Charsets.ISO_8859_1)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return decoded == "$user:$pass"
    }

    private fun acceptVpnClients(serverSocket: ServerSocket) {
        while (!serverSocket.isClosed) {
            val client = try {
                serverSocket.accept()
            } catch (e: IOException) {
                return
            }
            Thread({ serveVpnClient(client) }, "VpnApiServer-vpn-client").apply { isDaemon = true }.start()
        }
    }

    /** One "tunnel": the AUTH line must carry the user and password of one server of the data file. */
    private fun serveVpnClient(client: Socket) {
        vpnClients.add(client)
        try {
            client.use {
                val input = client.getInputStream().bufferedReader()
                val output = client.getOutputStream().bufferedWriter()
                val parts = input.readLine()?.split(" ", limit = 3)
                val country = countries.firstOrNull {
                    parts != null && parts.size == 3 && parts[0] == "AUTH" && it.user == parts[1] && it.pass == parts[2] &&
                        it.server != null
                }
                if (country == null) {
                    output.write("AUTH_FAILED\n")
                    output.flush()
                    return
                }
                output.write("OK\n")
                output.flush()
                val connections = activeConnections.getOrPut(country.server!!) { AtomicInteger() }
                connections.incrementAndGet()
                try {
                    // held open until the engine disconnects (or stop() closes it)
                    while (input.read() != -1) Unit
                } finally {
                    connections.decrementAndGet()
                }
            }
        } catch (e: IOException) {
            // the client went away
        } finally {
            vpnClients.remove(client)
        }
    }
}

/** Runs the stand-in until the process ends: [api port, default 8089] [VPN port, default 1194]. */
fun main(args: Array<String>) {
    val server = VpnApiServer()
    server.start(args.getOrNull(0)?.toInt() ?: 8089, args.getOrNull(1)?.toInt() ?: 1194)
    println("Server API stand-in on http://127.0.0.1:${server.port}/ (VPN port ${server.vpnPort}), countries: " +
        server.countries.joinToString { it.countryName + if (it.premium) " (premium)" else "" })
}

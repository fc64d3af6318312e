/*
 * OkHttp DNS resolver that returns system lookup results with IPv4 addresses first, and an empty
 * list instead of throwing when the lookup fails.
 */
package com.github.kr328.clash.network

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import okhttp3.Dns

object Ipv4FirstDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val all = try {
            Dns.SYSTEM.lookup(hostname)
        } catch (e: Exception) {
            return emptyList()
        }
        val v4 = all.filterIsInstance<Inet4Address>()
        val v6 = all.filterIsInstance<Inet6Address>()
        // For example, [v6a, v4b] becomes [v4b, v6a].
        if (v4.isNotEmpty() || v6.isNotEmpty()) {
            return v4 + v6
        }
        return all
    }
}

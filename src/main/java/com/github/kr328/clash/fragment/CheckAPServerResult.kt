/*
 * Switches to the IO dispatcher to call getConfig on the given service and hands its response back
 * to the suspended caller.
 */
package com.github.kr328.clash.fragment

import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.ConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在 IO 线程获取接口配置。 */
internal suspend fun checkAPServerResult(service: ApiService): ConfigResponse =
    withContext(Dispatchers.IO) {
        service.getConfig()
    }

package com.vellalia.charging.net

/**
 * The app's one server setting.
 *
 * Every server address of the app comes from [host]: it returns the JVM system property
 * `charging.server` (e.g. "http://127.0.0.1:8080/") when it is set, else the production address
 * it is given. [api] is the Retrofit service on host(production base URL); all paths are relative
 * to it.
 */
object NetworkService {

    fun host(production: String): String = System.getProperty("charging.server") ?: production

    val api: ApiService by lazy {
        ApiFactory.createService(
            host("https://www.charging-api.example/chargingwechatclient_Web_exploded/"),
            ApiService::class.java
        )
    }
}

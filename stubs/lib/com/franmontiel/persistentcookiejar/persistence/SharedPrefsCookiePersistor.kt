// Stand-in for PersistentCookieJar (persistence.SharedPrefsCookiePersistor): only the members this
// app calls (the constructor); the rest is internal, for the stand-in jar. Cookies are kept in
// SharedPreferences "CookiePersistence".
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie

class SharedPrefsCookiePersistor(context: Context) {

    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    internal fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { (it as? String)?.let(::decode) }

    internal fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.putString(SetCookieCache.identity(cookie), encode(cookie))
        }
        editor.apply()
    }

    internal fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.remove(SetCookieCache.identity(cookie))
        }
        editor.apply()
    }

    // One cookie per line-separated record; header values never hold a line break.
    private fun encode(cookie: Cookie): String = listOf(
        cookie.name, cookie.value, cookie.expiresAt, cookie.domain, cookie.path,
        cookie.secure, cookie.httpOnly, cookie.hostOnly
    ).joinToString("\n")

    private fun decode(text: String): Cookie? {
        val f = text.split("\n")
        if (f.size != 8) return null
        val builder = Cookie.Builder().name(f[0]).value(f[1]).expiresAt(f[2].toLong()).path(f[4])
        if (f[7].toBoolean()) builder.hostOnlyDomain(f[3]) else builder.domain(f[3])
        if (f[5].toBoolean()) builder.secure()
        if (f[6].toBoolean()) builder.httpOnly()
        return builder.build()
    }
}

// Stand-in for PersistentCookieJar (cache.SetCookieCache): only the members this app calls (the
// constructor); the rest is internal, for the stand-in jar.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * Cookies held in memory, at most one per identity (name, domain, path, secure, host-only): a
 * newer cookie with the same identity replaces the older one.
 */
class SetCookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    internal fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) {
            cookies[identity(cookie)] = cookie
        }
    }

    internal fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    companion object {
        /** The key that tells two cookies apart; also the persistor's key. */
        internal fun identity(cookie: Cookie): String =
            (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" +
                cookie.name + (if (cookie.hostOnly) "|hostOnly" else "")
    }
}

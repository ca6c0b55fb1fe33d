package io.garlelin.sunday.http

import okio.Buffer
import okio.BufferedSource

/**
 * A request built by the RequestFactory, ready to be sent.
 */
class Request(val method: Method, internal val okHttpRequest: okhttp3.Request) {
  val url get() = okHttpRequest.url
  val headers get() = okHttpRequest.headers

  /**
   * The encoded body; empty when the request has none.
   */
  suspend fun body(): BufferedSource = Buffer().also { okHttpRequest.body?.writeTo(it) }
}

/*
 * Drives a RequestFactory against a local MockWebServer, queuing three canned replies and printing
 * what each call returns or throws.
 */
package io.garlelin.sunday

import io.garlelin.sunday.http.Method
import io.garlelin.sunday.test.RequestFactoryTest24
import io.garlelin.sunday.test.addCustomHeaders
import io.garlelin.sunday.test.requestFactoryTest29
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

/**
 * Runs the library against MockWebServer, which stands in for the HTTP server here.
 */
fun main() = runBlocking {
  val server = MockWebServer()
  // Replies are served in enqueue order to whichever calls actually send.
  server.enqueue(MockResponse().setBody("""["a","b"]"""))
  server.enqueue(MockResponse().setBody("""{"name":"a","count":1}"""))
  server.enqueue(
    MockResponse().setResponseCode(400).setHeader("Content-Type", "application/problem+json")
      .setBody("""{"title":"Bad Request","status":400}""")
  )
  server.start()
  // Trimming the trailing slash lets paths such as "/x" join without "//".
  val factory = RequestFactory(server.url("").toString().trimEnd('/'))

  println("addCustomHeaders headers: ${addCustomHeaders(factory).headers.toList()}")
  // An empty template yields the base URL itself.
  println("result: ${factory.result<Array<String>>(Method.Get, "").toList()}")
  val resultResponse = RequestFactoryTest24(factory)
  println("RequestFactoryTest24: ${resultResponse.result}, status ${resultResponse.response.code}")
  // runCatching keeps the expected 400 failure from ending main, so shutdown still runs.
  val error = runCatching { requestFactoryTest29(factory) }.exceptionOrNull()
  println("requestFactoryTest29 threw: ${error?.message}")

  server.shutdown()
}

/*
 * Checks RequestFactory against a MockWebServer that is started before and shut down after every
 * test. Request-building tests inspect the returned Request's URL, headers and body without
 * sending it. Sending tests queue replies, call helpers from the test package, and read the
 * recorded requests back with takeRequest. Here base is the server URL without its trailing slash,
 * and factory is built from it.
 */
package io.garlelin.sunday

import com.fasterxml.jackson.core.JsonProcessingException
import io.garlelin.sunday.http.Method
import io.garlelin.sunday.test.*
import java.io.IOException
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

class RequestFactoryTest {
  private val server = MockWebServer()
  /**
   * lateinit because the port is known only after start.
   */
  private lateinit var base: String
  private lateinit var factory: RequestFactory

  @BeforeTest
  fun start() {
    server.start()
    base = server.url("").toString().trimEnd('/')
    factory = RequestFactory(base)
  }

  @AfterTest
  fun stop() = server.shutdown()

  /**
   * setHeader replaces, so callers can swap in another Content-Type afterwards.
   */
  private fun json(body: String, code: Int = 200) =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

  @Test
  fun addsCustomHeaders() = runBlocking {
    val request = addCustomHeaders(factory)
    assertEquals("$base/add-custom-headers", request.url.toString())
    assertEquals(Method.Get, request.method)
    assertEquals("Bearer 12345", request.headers["authorization"])
  }

  @Test
  fun encodesQueryParameters() = runBlocking {
    encodeQueryParams(factory)
    encodeQueryParamsAgain(factory)
    val request = factory.request(
      method = Method.Get,
      pathTemplate = "/encode-query-params",
      queryParameters = mapOf("limit" to 5, "search" to "1 & 2")
    )
    // Parameters appear in map order; the space becomes %20 and the ampersand %26.
    assertEquals("$base/encode-query-params?limit=5&search=1%20%26%202", request.url.toString())
  }

  @Test
  fun sendsStringBodyUnderItsContentTypeAndAcceptsJson() = runBlocking {
    addAcceptHeaders(factory)
    val request = factory.request(
      method = Method.Post,
      pathTemplate = "/add-accept-headers",
      body = "a body",
      contentTypes = listOf(MediaType.from("application/x-unknown"))
    )
    assertEquals(Method.Post, request.method)
    assertEquals("$base/add-accept-headers", request.url.toString())
    // A non-JSON content type sends the String through toString, unquoted.
    assertEquals("a body", request.body().readUtf8())
    assertEquals("application/x-unknown", request.headers["Content-Type"])
    // No accept types were given, so the default applies.
    assertEquals("application/json", request.headers["Accept"])
  }

  @Test
  fun postWithoutBodyHasNoContentType() = runBlocking {
    val request = RequestFactoryTest26(factory)
    assertEquals("$base/attach-body", request.url.toString())
    // A POST without a body still carries an empty body, and it has no Content-Type because there
    // is no content.
    assertEquals("", request.body().readUtf8())
    assertNull(request.headers["Content-Type"])
  }

  @Test
  fun encodesJsonBody() = runBlocking {
    val request = factory.request(
      method = Method.Post,
      pathTemplate = "/attach-body",
      body = RequestFactoryTest1Tester("a", 1),
      contentTypes = listOf(MediaType.JSON)
    )
    // The JSON content type routes the object through Jackson.
    assertEquals("""{"name":"a","count":1}""", requestFactoryTest3(request).readUtf8())
  }

  @Test
  fun decodesJsonResult() = runBlocking {
    // One reply per call: five helpers plus the direct result call make six.
    repeat(6) { server.enqueue(json("""["a","b"]""")) }
    resultStringArrayFirst(factory)
    resultStringArraySecond(factory)
    resultStringArrayThird(factory)
    RequestFactoryTest22(factory)
    RequestFactoryTest23(factory)
    // An empty template gives the base URL, whose path OkHttp normalises to "/".
    assertEquals(listOf("a", "b"), factory.result<Array<String>>(Method.Get, "").toList())
    // takeRequest returns the recorded requests in arrival order.
    repeat(6) { assertEquals("/", server.takeRequest().path) }
  }

  @Test
  fun returnsResultWithResponse() = runBlocking {
    repeat(2) { server.enqueue(json("""{"name":"a","count":1}""")) }
    val first = RequestFactoryTest24(factory)
    val second = RequestFactoryTest25(factory)
    assertEquals("Tester(name=a, count=1)", first.result.toString())
    assertEquals("Tester(name=a, count=1)", second.result.toString())
    // The raw response travels with the result, so the status stays readable.
    assertEquals(200, first.response.code)
  }

  @Test
  fun errorResponseThrowsAndSuccessCompletes() = runBlocking {
    val helpers = listOf<suspend CoroutineScope.() -> Unit>(
      { RequestFactoryTest27(factory) }, { RequestFactoryTest28(factory) },
      { requestFactoryTest29(factory) }, { requestFactoryTest30(factory) }, { requestFactoryTest31(factory) },
      { requestFactoryTest32(factory) }, { requestFactoryTest33(factory) }, { requestFactoryTest34(factory) },
    )
    // The error message is "HTTP 400: " plus this body, so both checks below hold.
    val problem = """{"type":"about:blank","status":400}"""
    for (helper in helpers) {
      // Each helper gets a 400 and then a success, so a helper sending more than once would
      // misalign the queue.
      server.enqueue(json(problem, 400).setHeader("Content-Type", "application/problem+json"))
      val error = assertFailsWith<IOException> { helper() }
      assertTrue("400" in error.message!! && problem in error.message!!, error.message)
      // A JSON string reply that each helper must accept after its failure.
      server.enqueue(json("\"ok\""))
      helper()
    }
    // Eight helpers times two calls each give sixteen requests, all to /problem.
    repeat(16) { assertEquals("/problem", server.takeRequest().path) }
  }

  @Test
  fun bodyThatDoesNotDecodeThrows() = runBlocking<Unit> {
    server.enqueue(json("""{"name":"a"}"""))
    // The status is 200, so the check passes and readValue then fails to map the object onto an
    // array.
    assertFailsWith<JsonProcessingException> { factory.result<Array<String>>(Method.Get, "") }
  }
}

/*
 * Turns a method, a path template, parameters and a body into an OkHttp request wrapped in
 * Request; the typed calls then send it on the IO dispatcher and decode the JSON reply with
 * Jackson into the type named at the call site. Placeholders are filled first, query parameters
 * appended next, then headers are assembled with Accept defaulting to JSON, and the body is
 * encoded according to the first content type. The reified inline functions capture T as a
 * TypeReference and pass it to the internal resultResponse, the only place a call is executed.
 */
package io.garlelin.sunday

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import io.garlelin.sunday.http.Method
import io.garlelin.sunday.http.Request
import io.garlelin.sunday.http.ResultResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds requests against [baseUrl], sends them with [httpClient] and decodes JSON results with [mapper].
 */
class RequestFactory(
  private val baseUrl: String,
  private val httpClient: OkHttpClient = OkHttpClient(),
  private val mapper: ObjectMapper = jacksonObjectMapper(),
) {

  suspend fun request(
    method: Method,
    pathTemplate: String,
    pathParameters: Map<String, Any>? = null,
    queryParameters: Map<String, Any>? = null,
    body: Any? = null,
    contentTypes: List<MediaType>? = null,
    acceptTypes: List<MediaType>? = null,
    headers: Map<String, String>? = null,
  ): Request {
    // Each "{name}" is replaced by value.toString() in map order, e.g. "/items/{id}" with id=7
    // gives "/items/7"; placeholders without an entry stay as written.
    val path = pathParameters.orEmpty().entries.fold(pathTemplate) { path, (name, value) ->
      path.replace("{$name}", value.toString())
    }
    // Base and path are joined as plain strings; toHttpUrl throws IllegalArgumentException if the
    // result does not parse.
    val url = (baseUrl + path).toHttpUrl().newBuilder()
    // addQueryParameter percent-encodes each value, so "1 & 2" becomes "1%20%26%202".
    queryParameters?.forEach { (name, value) -> url.addQueryParameter(name, value.toString()) }

    val allHeaders = Headers.Builder()
    // A null or empty list gives "application/json"; several types are joined as "a, b".
    allHeaders.add("Accept", acceptTypes.orEmpty().ifEmpty { listOf(MediaType.JSON) }.joinToString(", "))
    // Caller headers are added, not set, so an Accept here sits beside the default rather than
    // replacing it.
    headers?.forEach { (name, value) -> allHeaders.add(name, value) }

    // Only the first content type chooses the encoding and the header; the rest are ignored.
    val contentType = contentTypes?.firstOrNull()
    val content = body?.let {
      // Only exactly application/json goes through Jackson; any other type, or none, sends
      // toString() as UTF-8 bytes.
      if (contentType == MediaType.JSON) mapper.writeValueAsBytes(it) else it.toString().toByteArray()
    }
    // Content-Type is sent only when there is both content and a type.
    if (content != null && contentType != null) {
      allHeaders.add("Content-Type", contentType.toString())
    }
    // OkHttp requires a body for POST and forbids one for GET, so a body-less POST gets an empty
    // body and GET gets null.
    val requestBody = content?.toRequestBody() ?: ByteArray(0).toRequestBody().takeIf { method == Method.Post }

    return Request(
      method,
      okhttp3.Request.Builder()
        .url(url.build())
        .headers(allHeaders.build())
        .method(method.name.uppercase(), requestBody)
        .build()
    )
  }

  /**
   * Same call as resultResponse, keeping only the decoded value.
   */
  suspend inline fun <reified T> result(
    method: Method,
    pathTemplate: String,
    pathParameters: Map<String, Any>? = null,
    queryParameters: Map<String, Any>? = null,
    body: Any? = null,
    contentTypes: List<MediaType>? = null,
    acceptTypes: List<MediaType>? = null,
    headers: Map<String, String>? = null,
  ): T = resultResponse<T>(
    method, pathTemplate, pathParameters, queryParameters, body, contentTypes, acceptTypes, headers
  ).result

  /**
   * Reified so jacksonTypeRef keeps the full generic type, e.g. List<String>, which erasure would
   * otherwise lose.
   */
  suspend inline fun <reified T> resultResponse(
    method: Method,
    pathTemplate: String,
    pathParameters: Map<String, Any>? = null,
    queryParameters: Map<String, Any>? = null,
    body: Any? = null,
    contentTypes: List<MediaType>? = null,
    acceptTypes: List<MediaType>? = null,
    headers: Map<String, String>? = null,
  ): ResultResponse<T> = resultResponse(
    jacksonTypeRef<T>(),
    request(method, pathTemplate, pathParameters, queryParameters, body, contentTypes, acceptTypes, headers)
  )

  /**
   * Sends [request] off the caller's thread; a status other than 2xx throws an [IOException].
   */
  @PublishedApi
  internal suspend fun <T> resultResponse(type: TypeReference<T>, request: Request): ResultResponse<T> =
    withContext(Dispatchers.IO) {
      // use closes the response even when the status check or decoding throws.
      httpClient.newCall(request.okHttpRequest).execute().use { response ->
        val text = response.body!!.string()
        // The body is read before this check so the message carries the server's text, e.g. "HTTP
        // 400: {...}".
        if (!response.isSuccessful) {
          throw IOException("HTTP ${response.code}: $text")
        }
        // Decoding failures surface as Jackson's JsonProcessingException, itself an IOException
        // subtype.
        ResultResponse(mapper.readValue(text, type), response)
      }
    }
}

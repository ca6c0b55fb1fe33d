/*
 * Builds a GET request with an authorization header and returns it, so a caller can inspect the
 * headers.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method
import io.garlelin.sunday.http.Request

suspend fun addCustomHeaders(factory: RequestFactory): Request {
    return factory.request(
        method = Method.Get,
        pathTemplate = "/add-custom-headers",
        headers = mapOf("authorization" to "Bearer 12345")
    )
}

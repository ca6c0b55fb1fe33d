/*
 * Builds a POST request with a plain string body and one unusual content type, then discards the
 * result.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.MediaType
import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun addAcceptHeaders(factory: RequestFactory) {
    factory.request(
        method = Method.Post,
        pathTemplate = "/add-accept-headers",
        body = "a body",
        contentTypes = listOf(MediaType.from("application/x-unknown"))
    )
}

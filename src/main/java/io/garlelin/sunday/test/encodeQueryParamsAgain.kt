/*
 * Sends the same GET request again, with a numeric limit and a search string containing an
 * ampersand.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun encodeQueryParamsAgain(factory: RequestFactory) {
    factory.request(
        method = Method.Get,
        pathTemplate = "/encode-query-params",
        queryParameters = mapOf("limit" to 5, "search" to "1 & 2")
    )
}

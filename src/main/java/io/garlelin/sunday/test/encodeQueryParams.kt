/*
 * Builds a GET request whose search value holds spaces and an ampersand, which query strings must
 * escape.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun encodeQueryParams(factory: RequestFactory) {
    factory.request(
        method = Method.Get,
        pathTemplate = "/encode-query-params",
        queryParameters = mapOf("limit" to 5, "search" to "1 & 2")
    )
}

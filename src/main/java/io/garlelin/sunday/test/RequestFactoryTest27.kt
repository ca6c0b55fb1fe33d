/*
 * Sends a GET to /problem through requestFactory.result, typed as String, and ignores the returned
 * value.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun RequestFactoryTest27(requestFactory: RequestFactory) {
  // Nothing here catches exceptions, so any exception the call throws reaches the caller.
  requestFactory.result<String>(
    method = Method.Get,
    pathTemplate = "/problem",
    pathParameters = null,
    queryParameters = null,
    body = null,
    contentTypes = null,
    acceptTypes = null,
    headers = null
  )
}

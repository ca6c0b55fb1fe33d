/*
 * Makes the same call as RequestFactoryTest27: a GET to /problem through requestFactory.result,
 * typed as String.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun RequestFactoryTest28(requestFactory: RequestFactory) {
  // No exception handling here, so anything thrown reaches the caller.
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

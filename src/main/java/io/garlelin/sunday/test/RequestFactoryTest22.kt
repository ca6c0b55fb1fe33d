/*
 * Requests Array<String> through requestFactory.result using GET and an empty path template.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun RequestFactoryTest22(requestFactory: RequestFactory) {
  // All other arguments are null, and the return value is discarded.
  requestFactory.result<Array<String>>(
    method = Method.Get,
    pathTemplate = "",
    pathParameters = null,
    queryParameters = null,
    body = null,
    contentTypes = null,
    acceptTypes = null,
    headers = null
  )
}

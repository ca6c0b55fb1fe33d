/*
 * Repeats the call in RequestFactoryTest22: a GET with an empty path template, asking
 * requestFactory.result for Array<String>.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun RequestFactoryTest23(requestFactory: RequestFactory) {
  // Nothing else is set, and the result is thrown away.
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

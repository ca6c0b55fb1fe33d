/*
 * Returns what requestFactory.resultResponse gives for a GET on an empty path template, typed as
 * ResultResponse<RequestFactoryTest1Tester>.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method
import io.garlelin.sunday.http.ResultResponse

suspend fun RequestFactoryTest24(requestFactory: RequestFactory): ResultResponse<RequestFactoryTest1Tester> {
  // Only method and pathTemplate carry values; every other argument is null.
  return requestFactory.resultResponse<RequestFactoryTest1Tester>(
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

/*
 * Returns the Request that requestFactory.request gives for a POST to /attach-body, with no accept
 * types or headers.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.MediaType
import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method
import io.garlelin.sunday.http.Request

suspend fun RequestFactoryTest26(requestFactory: RequestFactory): Request {
  // contentTypes lists MediaType.JSON even though body is null.
  return requestFactory.request(
    method = Method.Post,
    pathTemplate = "/attach-body",
    pathParameters = null,
    queryParameters = null,
    body = null,
    contentTypes = listOf(MediaType.JSON),
    acceptTypes = null,
    headers = null
  )
}

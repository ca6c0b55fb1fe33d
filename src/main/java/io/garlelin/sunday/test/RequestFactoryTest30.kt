package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method
import kotlinx.coroutines.CoroutineScope

/**
 * Requests `/problem` as a [String] result; the result itself is discarded.
 */
public suspend fun CoroutineScope.requestFactoryTest30(requestFactory: RequestFactory) {
  // Suspends until the request finishes; any exception it throws reaches the caller.
  requestFactory.result<String>(Method.Get, "/problem")
}

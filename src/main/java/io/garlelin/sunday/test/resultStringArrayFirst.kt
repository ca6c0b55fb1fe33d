/*
 * Asks the factory for a string array result from a GET on an empty path.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun resultStringArrayFirst(factory: RequestFactory) {
    factory.result<Array<String>>(
        method = Method.Get,
        pathTemplate = ""
    )
}

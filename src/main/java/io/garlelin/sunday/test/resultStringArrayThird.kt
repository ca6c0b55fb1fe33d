/*
 * Calls the factory for a string array from a GET on the empty path.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun resultStringArrayThird(factory: RequestFactory) {
    factory.result<Array<String>>(
        method = Method.Get,
        pathTemplate = ""
    )
}

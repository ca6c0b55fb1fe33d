/*
 * Requests a GET on an empty path template, typing the unused result as strings.
 */
package io.garlelin.sunday.test

import io.garlelin.sunday.RequestFactory
import io.garlelin.sunday.http.Method

suspend fun resultStringArraySecond(factory: RequestFactory) {
    factory.result<Array<String>>(
        method = Method.Get,
        pathTemplate = ""
    )
}

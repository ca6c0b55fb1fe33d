package io.garlelin.sunday.http

import okhttp3.Response

/**
 * A decoded [result] together with the HTTP [response] it came in (status, headers).
 */
data class ResultResponse<T>(val result: T, val response: Response)

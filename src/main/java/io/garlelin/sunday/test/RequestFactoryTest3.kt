package io.garlelin.sunday.test

import io.garlelin.sunday.http.Request
import kotlinx.coroutines.CoroutineScope
import okio.BufferedSource

/**
 * Reads the body of the given [Request].
 */
public suspend fun CoroutineScope.requestFactoryTest3(request: Request): BufferedSource = request.body()

/*
 * The two HTTP methods; RequestFactory uppercases the name when sending.
 */
package io.garlelin.sunday.http

enum class Method {
  Get,
  Post,
}

package io.garlelin.sunday

/**
 * A media type such as `application/json`, as sent in Content-Type and Accept headers.
 */
data class MediaType(val value: String) {
  override fun toString() = value

  companion object {
    val JSON = MediaType("application/json")

    fun from(value: String) = MediaType(value)
  }
}

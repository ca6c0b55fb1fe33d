/*
 * Pairs a name with a count for test data.
 */
package io.garlelin.sunday.test

public data class RequestFactoryTest2Tester(
  val name: String,
  val count: Int,
) {
  /**
   * Prints "Tester(...)" instead of the generated class-name form.
   */
  override fun toString(): String = "Tester(name=$name, count=$count)"
}

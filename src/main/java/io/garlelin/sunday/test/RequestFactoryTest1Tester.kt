/*
 * Holds a name and a count, printed with a shorter Tester label.
 */
package io.garlelin.sunday.test

data class RequestFactoryTest1Tester(
  val name: String,
  val count: Int
) {
  override fun toString() = "Tester(name=$name, count=$count)"
}

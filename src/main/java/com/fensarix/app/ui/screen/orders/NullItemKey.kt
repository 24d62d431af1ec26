/*
 * A key function that ignores its argument and always returns null.
 */
package com.fensarix.app.ui.screen.orders

internal object NullItemKey : (Any) -> Nothing? {
  override fun invoke(i: Any) = null
}

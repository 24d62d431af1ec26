/*
 * Maps a list index to the key computed for the order at that index.
 */
package com.fensarix.app.ui.screen.orders

import com.fensarix.app.data.model.Order

internal class ItemKeyAt(
  private val key: (Any) -> Any,
  private val items: List<Order>,
) : (Int) -> Any {
  override fun invoke(i: Int): Any = key(items[i])
}

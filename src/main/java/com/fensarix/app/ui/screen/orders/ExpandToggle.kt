package com.fensarix.app.ui.screen.orders

import androidx.compose.runtime.MutableState
import com.fensarix.app.data.model.Order

/**
 * Only one order id is held, so expanding this order collapses any other.
 */
internal class ExpandToggle(
  private val order: Order,
  private val expandedIdDelegate: MutableState<Int?>,
) : () -> Unit {
  // Collapses the order when it is already expanded, otherwise expands it.
  override fun invoke() {
    ordersScreenSetExpandedId(
      expandedIdDelegate,
      ordersScreenGetExpandedId(expandedIdDelegate).let { if (it == order.id) null else order.id }
    )
  }
}

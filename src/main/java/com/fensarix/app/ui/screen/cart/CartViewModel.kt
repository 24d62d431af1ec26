/*
 * Holds the cart screen's state in one StateFlow and mirrors each edit to the server through
 * CartRepository. Every edit changes the local cart first, then calls the repository in
 * viewModelScope and, if that call throws, undoes the local change. The item count and price total
 * are derived from the same state. The cart loads once at construction, and checkout sends the
 * current cart to OrderRepository, then reuses clearCart to empty it.
 */
package com.fensarix.app.ui.screen.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensarix.app.data.local.SessionManager
import com.fensarix.app.data.model.CartItem
import com.fensarix.app.data.model.MenuItem
import com.fensarix.app.data.repository.CartRepository
import com.fensarix.app.data.repository.OrderRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CartViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val orderRepository: OrderRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _state = MutableStateFlow(CartUiState())
    val state: StateFlow<CartUiState> = _state.asStateFlow()

    /**
     * Eagerly keeps these derived flows collected with no subscribers, so checkout can read
     * totalPrice.value directly. For example, entries with qty 2 at 3.5 and qty 1 at 4.0 give
     * totalItems 3 and totalPrice 11.0.
     */
    val totalItems: StateFlow<Int> = _state.map { it.cart.sumOf { i -> i.qty } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    val totalPrice: StateFlow<Double> = _state.map { it.cart.sumOf { i -> i.price * i.qty } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0.0)

    init {
        loadCart()
    }

    private fun loadCart() {
        // Without a token no request is made, and the state stays at its defaults.
        if (sessionManager.token == null) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val cart = cartRepository.getCart()
                _state.update { it.copy(isLoading = false, cart = cart) }
            } catch (_: Exception) {
                // On failure the previously shown cart is kept and the error is shown.
                _state.update { it.copy(isLoading = false, error = "Failed to load cart. Try again.") }
            }
        }
    }

    fun addItem(menuItem: MenuItem, qty: Int = 1) {
        val cartItem = CartItem(
            id = menuItem.id,
            name = menuItem.name,
            description = menuItem.description,
            image = menuItem.image,
            price = menuItem.price,
            qty = qty
        )

        // Optimistic update
        _state.update { s ->
            val existing = s.cart.find { it.id == cartItem.id }
            val newCart = if (existing != null) {
                // An existing entry gains the added quantity (qty 2 plus 1 becomes 3), while a new
                // entry is appended with the given qty.
                s.cart.map { if (it.id == cartItem.id) it.copy(qty = it.qty + qty) else it }
            } else {
                s.cart + cartItem.copy(qty = qty)
            }
            s.copy(cart = newCart)
        }

        viewModelScope.launch {
            try {
                cartRepository.addToCart(cartItem, qty)
            } catch (_: Exception) {
                // Rollback
                _state.update { s ->
                    val existing = s.cart.find { it.id == cartItem.id }
                    // The rollback subtracts from the entry as it is when the failure arrives, not
                    // from a snapshot, so edits made in the meantime survive. An entry at 3 after
                    // a failed add of 3 is removed, and one at 5 drops to 2.
                    val newCart = when {
                        existing == null -> s.cart
                        existing.qty <= qty -> s.cart.filter { it.id != cartItem.id }
                        else -> s.cart.map { if (it.id == cartItem.id) it.copy(qty = it.qty - qty) else it }
                    }
                    s.copy(cart = newCart)
                }
            }
        }
    }

    fun removeItem(id: Int) {
        // The snapshot is taken before filtering, and on failure the whole cart returns to it,
        // which also drops any other edits made while the request was pending.
        val previous = _state.value.cart
        _state.update { it.copy(cart = it.cart.filter { item -> item.id != id }) }
        viewModelScope.launch {
            try {
                cartRepository.removeItem(id)
            } catch (_: Exception) {
                _state.update { it.copy(cart = previous) }
            }
        }
    }

    fun increaseQty(id: Int) {
        // newQty is set inside the update lambda, which can run more than once under contention,
        // so the value sent is the one from the run that was applied.
        var newQty = 0
        _state.update { s ->
            val newCart = s.cart.map { item ->
                if (item.id == id) {
                    newQty = item.qty + 1
                    item.copy(qty = newQty)
                } else item
            }
            s.copy(cart = newCart)
        }
        viewModelScope.launch {
            try {
                cartRepository.updateQty(id, newQty)
            } catch (_: Exception) {
                _state.update { s ->
                    s.copy(cart = s.cart.map { if (it.id == id) it.copy(qty = it.qty - 1) else it })
                }
            }
        }
    }

    fun decreaseQty(id: Int) {
        var newQty = 0
        _state.update { s ->
            val item = s.cart.find { it.id == id } ?: return@update s
            newQty = item.qty - 1
            // Going from 1 to 0 removes the entry and sends removeItem instead of updateQty. A
            // missing id returns the state unchanged and leaves newQty at 0, so it also takes the
            // removeItem path.
            val newCart = if (newQty <= 0) {
                s.cart.filter { it.id != id }
            } else {
                s.cart.map { if (it.id == id) it.copy(qty = newQty) else it }
            }
            s.copy(cart = newCart)
        }
        viewModelScope.launch {
            try {
                if (newQty > 0) cartRepository.updateQty(id, newQty) else cartRepository.removeItem(id)
            } catch (_: Exception) {
                // Only a failed decrement is reverted by adding 1 back. A failed removal leaves
                // the entry gone.
                if (newQty > 0) {
                    _state.update { s ->
                        s.copy(cart = s.cart.map { if (it.id == id) it.copy(qty = it.qty + 1) else it })
                    }
                }
            }
        }
    }

    fun clearCart() {
        val previous = _state.value.cart
        _state.update { it.copy(cart = emptyList()) }
        viewModelScope.launch {
            try {
                cartRepository.clearCart()
            } catch (_: Exception) {
                _state.update { it.copy(cart = previous) }
            }
        }
    }

    fun checkout() {
        // The cart and total are read before launching, so the order carries what was shown at the
        // call. An empty cart returns with no flag changes.
        val cart = _state.value.cart
        val total = totalPrice.value
        if (cart.isEmpty()) return

        viewModelScope.launch {
            _state.update { it.copy(isPlacingOrder = true, error = null) }
            try {
                orderRepository.placeOrder(cart, total)
                // Empty the cart locally and on the server
                clearCart()
                _state.update { it.copy(isPlacingOrder = false, orderPlaced = true) }
            } catch (_: Exception) {
                _state.update { it.copy(isPlacingOrder = false, error = "Failed to place order. Try again.") }
            }
        }
    }

    /**
     * orderPlaced stays true until this is called.
     */
    fun resetOrderPlaced() {
        _state.update { it.copy(orderPlaced = false) }
    }

    fun clearError() {
        _state.update { it.copy(error = null) }
    }
}

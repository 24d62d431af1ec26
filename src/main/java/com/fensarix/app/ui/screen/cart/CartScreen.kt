package com.fensarix.app.ui.screen.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fensarix.app.data.model.CartItem
import com.fensarix.app.ui.components.AppBottomBar
import com.fensarix.app.ui.components.AppTopBar
import com.fensarix.app.ui.theme.coffeeBrown

// ─────────────────────────────────────────────────────────────────────────────
// CartScreen — lines, total and checkout
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun CartScreen(
    viewModel: CartViewModel = hiltViewModel(),
    navController: NavController
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val totalItems by viewModel.totalItems.collectAsStateWithLifecycle()
    val totalPrice by viewModel.totalPrice.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            AppTopBar(
                title = "My Cart",
                cartCount = totalItems,
                unreadCount = 0,
                onCartClick = {},
                onBellClick = { navController.navigate("orders") }
            )
        },
        bottomBar = { AppBottomBar(navController = navController, cartCount = totalItems) }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            when {
                state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = coffeeBrown)
                }
                state.cart.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Default.ShoppingCart, null, modifier = Modifier.size(56.dp), tint = Color.LightGray)
                        Spacer(Modifier.height(12.dp))
                        Text("Your cart is empty", color = Color.Gray, fontSize = 18.sp)
                    }
                }
                else -> {
                    Row(
                        Modifier.fillMaxWidth().padding(top = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("$totalItems item${if (totalItems != 1) "s" else ""}", color = Color.Gray)
                        TextButton(onClick = viewModel::clearCart) { Text("Clear cart", color = coffeeBrown) }
                    }
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(state.cart, key = { it.id }) { item ->
                            CartLine(
                                item = item,
                                onIncrease = { viewModel.increaseQty(item.id) },
                                onDecrease = { viewModel.decreaseQty(item.id) },
                                onRemove = { viewModel.removeItem(item.id) }
                            )
                        }
                    }
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text("Total", fontWeight = FontWeight.Bold, fontSize = 18.sp)
                        Text("₱${"%.2f".format(totalPrice)}", fontWeight = FontWeight.Bold, color = coffeeBrown, fontSize = 18.sp)
                    }
                    Button(
                        onClick = viewModel::checkout,
                        enabled = !state.isPlacingOrder,
                        colors = ButtonDefaults.buttonColors(containerColor = coffeeBrown),
                        shape = RoundedCornerShape(50),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
                    ) { Text(if (state.isPlacingOrder) "Placing order…" else "Checkout") }
                }
            }
        }
    }

    if (state.orderPlaced) {
        AlertDialog(
            onDismissRequest = viewModel::resetOrderPlaced,
            title = { Text("Order placed!") },
            text = { Text("We'll let you know when it's ready.") },
            confirmButton = {
                TextButton(onClick = { viewModel.resetOrderPlaced(); navController.navigate("orders") }) {
                    Text("View orders", color = coffeeBrown)
                }
            }
        )
    }
    state.error?.let { error ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            title = { Text("Something went wrong") },
            text = { Text(error) },
            confirmButton = { TextButton(onClick = viewModel::clearError) { Text("OK", color = coffeeBrown) } }
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// CartLine — white card
// ─────────────────────────────────────────────────────────────────────────────
@Composable
private fun CartLine(item: CartItem, onIncrease: () -> Unit, onDecrease: () -> Unit, onRemove: () -> Unit) {
    Card(
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(2.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            AsyncImage(
                model = item.image,
                contentDescription = item.name,
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
            Column(Modifier.weight(1f)) {
                Text(item.name, fontWeight = FontWeight.SemiBold)
                Text("₱${"%.2f".format(item.price)}", color = coffeeBrown, fontSize = 13.sp)
            }
            IconButton(onClick = onDecrease) { Icon(Icons.Default.Remove, "Decrease ${item.name}") }
            Text("${item.qty}", fontWeight = FontWeight.Bold)
            IconButton(onClick = onIncrease) { Icon(Icons.Default.Add, "Increase ${item.name}") }
            IconButton(onClick = onRemove) { Icon(Icons.Default.Delete, "Remove ${item.name}", tint = Color.Gray) }
        }
    }
}

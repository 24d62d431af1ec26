/*
 * Shows the signed-in user's orders as a list of tappable cards, fed by two view models:
 * OrdersViewModel supplies the orders, notifications and loading flag, and CartViewModel supplies
 * the cart count for both bars. The screen picks one of three bodies: a spinner, an empty state or
 * the order list. It also holds the id of the one expanded card and passes each OrderCard a flag
 * and a toggle callback, so OrderCard keeps no state of its own. Each card colours its status
 * badge with statusColors and shows its timestamp through formatDate, and it draws the timeline,
 * fulfilment info, item lines and totals only while expanded.
 */
package com.fensarix.app.ui.screen.orders

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.fensarix.app.data.model.Order
import com.fensarix.app.ui.components.AppBottomBar
import com.fensarix.app.ui.components.AppTopBar
import com.fensarix.app.ui.screen.cart.CartViewModel
import com.fensarix.app.ui.theme.coffeeBrown

// ─────────────────────────────────────────────────────────────────────────────
// OrdersScreen — white cards
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun OrdersScreen(
    viewModel: OrdersViewModel = hiltViewModel(),
    cartViewModel: CartViewModel = hiltViewModel(),
    navController: NavController
) {
    // Both flows are collected with the lifecycle, so collection stops while the screen is in the
    // background and resumes with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The same cart count feeds the top bar badge and the bottom bar, so the two always match.
    val totalItems by cartViewModel.totalItems.collectAsStateWithLifecycle()
    // The unread count is recounted from the notifications on every recomposition. Tapping the
    // bell calls markAllRead, and the badge drops to zero once the view model emits the updated
    // list.
    val unreadCount = state.notifications.count { !it.read }
    // Holds at most one expanded order id, so opening one card closes any other. It uses remember
    // rather than rememberSaveable, so the expanded card resets when the activity is recreated.
    var expandedId by remember { mutableStateOf<Int?>(null) }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "My Orders",
                cartCount = totalItems,
                unreadCount = unreadCount,
                onCartClick = { navController.navigate("cart") },
                onBellClick = { viewModel.markAllRead() }
            )
        },
        bottomBar = { AppBottomBar(navController = navController, cartCount = totalItems) }
    ) { padding ->

        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {

            // The in-page heading repeats the top bar title and scrolls with nothing, since it
            // sits above the list rather than inside it.
            Text(
                "My Orders",
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )

            // The branches are checked in order. While isLoading is true the spinner wins even if
            // orders are already present, and the empty state shows only after loading has
            // finished with no orders.
            when {
                state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = coffeeBrown)
                }
                state.orders.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The icon has a null content description because it is decorative, and
                        // screen readers skip it.
                        Icon(Icons.Default.Receipt, null, modifier = Modifier.size(56.dp), tint = Color.LightGray)
                        Spacer(Modifier.height(12.dp))
                        Text("No orders yet", color = Color.Gray, fontSize = 18.sp)
                        Spacer(Modifier.height(16.dp))
                        // The "menu" route name must match a destination in the navigation graph,
                        // or navigate throws at tap time.
                        Button(
                            onClick = { navController.navigate("menu") },
                            colors = ButtonDefaults.buttonColors(containerColor = coffeeBrown),
                            shape = RoundedCornerShape(50)
                        ) { Text("Browse menu") }
                    }
                }
                else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Order ids are used as stable keys, so they must be unique within the list,
                    // since Compose rejects duplicate keys. They also let expansion follow an
                    // order when the list reorders.
                    items(state.orders, key = { it.id }) { order ->
                        OrderCard(
                            order = order,
                            expanded = expandedId == order.id,
                            onToggle = { expandedId = if (expandedId == order.id) null else order.id }
                        )
                    }
                    // The trailing spacer adds space after the last card, so it does not sit flush
                    // against the bottom bar.
                    item { Spacer(Modifier.height(24.dp)) }
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// OrderCard — white card
// ─────────────────────────────────────────────────────────────────────────────
@Composable
private fun OrderCard(order: Order, expanded: Boolean, onToggle: () -> Unit) {
    // Unpacks the badge pair as background first, then text colour, the same order statusColors
    // returns.
    val (statusBg, statusColor) = statusColors(order.status)

    // Passing onClick makes the whole card the tap target for expanding and collapsing, not just
    // the chevron.
    Card(
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(2.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        onClick = onToggle
    ) {
        Column {
            // Summary row
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The weight lets the text column take all the width the chevron leaves, so long
                // text wraps instead of pushing the icon off the card.
                Column(Modifier.weight(1f)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("Order #${order.id}", fontWeight = FontWeight.Bold)
                        Box(
                            modifier = Modifier
                                .background(statusBg, RoundedCornerShape(50))
                                .padding(horizontal = 10.dp, vertical = 3.dp)
                        ) {
                            // Only the first letter is capitalised, so "pending" shows as
                            // "Pending". An empty status stays empty.
                            Text(
                                order.status.replaceFirstChar { it.uppercase() },
                                color = statusColor, fontSize = 11.sp, fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    Text(
                        formatDate(order.createdAt),
                        color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp)
                    )
                    // Shows the stored total with two decimals using the default locale, and adds
                    // "s" unless there is exactly one item. Two items at a total of 240.0 show
                    // "₱240.00 · 2 items", and one item shows "1 item". Zero items also get the
                    // plural.
                    Text(
                        "₱${"%.2f".format(order.total)} · ${order.items.size} item${if (order.items.size != 1) "s" else ""}",
                        color = coffeeBrown, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
                // Only the chevron reflects the expanded flag here. The detail below animates in
                // and out on its own.
                Icon(
                    if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    null, tint = Color.Gray
                )
            }

            // Expanded detail
            AnimatedVisibility(visible = expanded) {
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The divider sits inside the animated block, so it appears and disappears
                    // with the detail rather than staying on a collapsed card.
                    Divider(color = Color(0xFFE0E0E0))

                    // Timeline
                    val timeline = when (order.status) {
                        "pending"   -> listOf("pending")
                        "confirmed" -> listOf("pending", "confirmed")
                        "ready"     -> listOf("pending", "confirmed", "ready")
                        "delivered" -> listOf("pending", "confirmed", "ready", "delivered")
                        "cancelled" -> listOf("pending", "cancelled")
                        else        -> listOf("pending")
                    }
                    // Horizontal scrolling keeps the longest, four-step timeline reachable on
                    // narrow cards.
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The circle for the current status is the only one filled in the dark
                        // colour. Any status not listed above, such as "preparing", falls back to
                        // the single "pending" step, and that step is filled only when the status
                        // really is "pending".
                        timeline.forEachIndexed { i, s ->
                            val active = s == order.status
                            Box(
                                modifier = Modifier
                                    .size(30.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (active) Color(0xFF7B3F00) else Color(0xFFE0E0E0)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // Step numbers are one-based positions in the timeline, not fixed
                                // status codes, so "cancelled" shows as step 2.
                                Text("${i + 1}", color = if (active) Color.White else Color.Gray, fontSize = 11.sp)
                            }
                            // A connector is drawn after every step except the last, so n steps
                            // get n − 1 connectors.
                            if (i < timeline.lastIndex) {
                                // Connector i is brown when the step after it is at or before the
                                // current status. For "ready" the index is 2, so connector 0 (1 ≤
                                // 2) and connector 1 (2 ≤ 2) are both brown. A status missing from
                                // the timeline gives indexOf −1, so every connector stays grey.
                                Box(
                                    Modifier.weight(1f).height(2.dp)
                                        .background(if (i + 1 <= timeline.indexOf(order.status)) coffeeBrown else Color(0xFFE0E0E0))
                                )
                            }
                        }
                    }

                    // Delivery/pickup info
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .background(Color(0xFFF6F3F0), RoundedCornerShape(10.dp))
                            .padding(10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Any orderType other than exactly "pickup" is labelled as delivery.
                        Text(
                            if (order.orderType == "pickup") "🛍 Pickup" else "🚚 Delivery",
                            fontWeight = FontWeight.SemiBold, fontSize = 13.sp
                        )
                        // A pickup order with no pickupTime falls through to the address branch.
                        // With neither value set, the row shows only its label.
                        if (order.orderType == "pickup" && order.pickupTime != null)
                            Text("🕐 ${order.pickupTime}", color = Color.Gray, fontSize = 12.sp)
                        else if (order.deliveryAddress != null)
                            Text("📍 ${order.deliveryAddress}", color = Color.Gray, fontSize = 12.sp)
                    }

                    // Items
                    Text("Items", fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
                    // Each item gets its own shaded row, so an order with three items adds three
                    // rows to the expanded card.
                    order.items.forEach { item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFF6F3F0), RoundedCornerShape(10.dp))
                                .padding(10.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(item.name, fontWeight = FontWeight.Medium, fontSize = 13.sp)
                                // The size line is hidden only for the exact string "Regular", so
                                // "regular" or any other value is still shown.
                                if (item.size != "Regular")
                                    Text(item.size, color = Color.Gray, fontSize = 11.sp)
                                Text("× ${item.qty}", color = Color.Gray, fontSize = 11.sp)
                            }
                            // The line amount is price times qty, so 120.0 × 2 shows
                            // "₱240.00". It is computed here, not read from the order.
                            Text(
                                "₱${"%.2f".format(item.price * item.qty)}",
                                fontWeight = FontWeight.Bold, color = coffeeBrown, fontSize = 13.sp
                            )
                        }
                    }

                    // Totals
                    Column(
                        modifier = Modifier.fillMaxWidth()
                            .background(Color(0xFFF6F3F0), RoundedCornerShape(10.dp))
                            .padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // specialInstructions is compared against empty, so the note line is
                        // skipped for an empty string and appears for anything else, even
                        // whitespace.
                        if (order.specialInstructions.isNotEmpty())
                            Text("Note: ${order.specialInstructions}", color = Color.Gray, fontSize = 12.sp)
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text("Subtotal", color = Color.Gray, fontSize = 13.sp)
                            // Subtotal, fee and total are all read from the order. The total is
                            // not recomputed here from the subtotal and fee.
                            Text("₱${"%.2f".format(order.subtotal)}", color = Color.Gray, fontSize = 13.sp)
                        }
                        // The fee row appears only for a positive fee, so pickup orders with a fee
                        // of 0.0 show just subtotal and total.
                        if (order.deliveryFee > 0) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("Delivery fee", color = Color.Gray, fontSize = 13.sp)
                                Text("₱${"%.2f".format(order.deliveryFee)}", color = Color.Gray, fontSize = 13.sp)
                            }
                        }
                        Divider(color = Color(0xFFD0C0B0), modifier = Modifier.padding(vertical = 2.dp))
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text("Total", fontWeight = FontWeight.Bold, fontSize = 15.sp)
                            Text("₱${"%.2f".format(order.total)}", fontWeight = FontWeight.Bold, color = coffeeBrown, fontSize = 15.sp)
                        }
                    }
                }
            }
        }
    }
}

// Background and text colour of the status badge
private fun statusColors(status: String): Pair<Color, Color> = when (status) {
    "pending"   -> Color(0xFFFEF3C7) to Color(0xFF92400E)
    "confirmed" -> Color(0xFFDBEAFE) to Color(0xFF1E3A8A)
    "preparing" -> Color(0xFFFFEDD5) to Color(0xFF9A3412)
    "ready"     -> Color(0xFFEDE9FE) to Color(0xFF4C1D95)
    "delivered" -> Color(0xFFD1FAE5) to Color(0xFF064E3B)
    "cancelled" -> Color(0xFFFEE2E2) to Color(0xFF7F1D1D)
    else        -> Color(0xFFF3F4F6) to Color(0xFF374151)
}

// ─────────────────────────────────────────────────────────────────────────────
// Date formatting
// ─────────────────────────────────────────────────────────────────────────────
internal fun formatDate(iso: String): String {
    // Any parse or format exception returns the input unchanged, so the card always shows some
    // text.
    return try {
        // The pattern has no zone field, so the time is read in the device's default time zone.
        // parse(String) only needs the start of the text to match, so trailing fractional seconds
        // or an offset are ignored rather than rejected.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault())
        val date = sdf.parse(iso)
        // If parsing returns null, the elvis operator returns the raw input from formatDate
        // itself. Otherwise the output uses an abbreviated month name, the day, the year and a
        // 12-hour time with an AM/PM marker, all in the default locale. Both formatters are
        // created on each call, so no instance is shared between calls.
        java.text.SimpleDateFormat("MMM d, yyyy h:mm a", java.util.Locale.getDefault()).format(date ?: return iso)
    } catch (e: Exception) { iso }
}

package com.fensarix.app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalCafe
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.fensarix.app.ui.theme.coffeeBrown

private val tabs = listOf(
    Triple("menu", "Menu", Icons.Default.LocalCafe),
    Triple("cart", "Cart", Icons.Default.ShoppingCart),
    Triple("orders", "Orders", Icons.Default.Receipt),
    Triple("profile", "Profile", Icons.Default.Person),
)

// Each tab keeps one copy of its screen above "menu", so back from any tab returns to the menu.
@Composable
fun AppBottomBar(navController: NavController, cartCount: Int) {
    val entry by navController.currentBackStackEntryAsState()
    val current = entry?.destination?.route
    NavigationBar(containerColor = Color.White) {
        tabs.forEach { (route, label, icon) ->
            NavigationBarItem(
                selected = current == route,
                onClick = {
                    if (current != route) navController.navigate(route) {
                        popUpTo("menu")
                        launchSingleTop = true
                    }
                },
                icon = {
                    BadgedBox(badge = { if (route == "cart" && cartCount > 0) Badge { Text("$cartCount") } }) {
                        Icon(icon, null)
                    }
                },
                label = { Text(label) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = coffeeBrown,
                    selectedTextColor = coffeeBrown,
                    indicatorColor = coffeeBrown.copy(alpha = 0.12f)
                )
            )
        }
    }
}

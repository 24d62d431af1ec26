package com.fensarix.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fensarix.app.ui.navigation.RewardsDestinationContent
import com.fensarix.app.ui.screen.auth.AuthScreen
import com.fensarix.app.ui.screen.auth.AuthViewModel
import com.fensarix.app.ui.screen.cart.CartScreen
import com.fensarix.app.ui.screen.menu.MenuScreen
import com.fensarix.app.ui.screen.orders.OrdersScreen
import com.fensarix.app.ui.screen.profile.ProfileScreen

/**
 * The app's navigation: sign-in without a session, the menu with one (a token, or guest mode).
 */
@Composable
fun BfcApp(authViewModel: AuthViewModel = hiltViewModel()) {
    val navController = rememberNavController()
    val start = remember { if (authViewModel.isAuthenticated()) "menu" else "auth" }
    val rewards = remember(navController) { RewardsDestinationContent(navController) }

    NavHost(navController = navController, startDestination = start) {
        composable("auth") {
            AuthScreen(onSignedIn = {
                navController.navigate("menu") { popUpTo("auth") { inclusive = true } }
            })
        }
        composable("menu") { MenuScreen(navController = navController) }
        composable("cart") { CartScreen(navController = navController) }
        composable("orders") { OrdersScreen(navController = navController) }
        composable("rewards") { rewards(this, it) }
        composable("profile") { ProfileScreen(navController = navController) }
    }
}

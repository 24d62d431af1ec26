/*
 * Exposes the rewards screen as a composable navigation destination, routing its back action
 * through the held NavHostController.
 */
package com.fensarix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fensarix.app.ui.screen.rewards.RewardsScreen

/** Rewards destination: shows the rewards screen; going back pops the back stack. */
class RewardsDestinationContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The Boolean returned by popBackStack is ignored, so the lambda does the same thing
        // whether or not an entry was actually popped.
        RewardsScreen(
            onBack = { navController.popBackStack() },
        )
    }
}

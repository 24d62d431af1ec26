/*
 * Shows the rewards screen with a back arrow. It reads one RewardsUiState from RewardsViewModel
 * and draws either a spinner, a message, or a list with a points-total card followed by one card
 * per history entry. The view model loads only once, so the screen moves from the spinner to one
 * of the other two states and stays there.
 */
package com.fensarix.app.ui.screen.rewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fensarix.app.ui.screen.orders.formatDate
import com.fensarix.app.ui.theme.coffeeBrown

// ─────────────────────────────────────────────────────────────────────────────
// RewardsScreen — total points and their history
// ─────────────────────────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RewardsScreen(
    onBack: () -> Unit,
    viewModel: RewardsViewModel = hiltViewModel()
) {
    // The state arrives as one value, so loading, rewards and error always change together.
    val state by viewModel.state.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Rewards", fontWeight = FontWeight.Bold, color = coffeeBrown) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = coffeeBrown) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // Copied to a local val so the else branch can use rewards as non-null; state is a
            // delegated property and can't be smart-cast.
            val rewards = state.rewards
            when {
                // isLoading is checked first because it starts true while rewards is still null.
                // In any other order, the first frame would show an empty message instead of the
                // spinner.
                state.isLoading -> CircularProgressIndicator(color = coffeeBrown, modifier = Modifier.align(Alignment.Center))
                // Once loading is over, null rewards means the request failed. orEmpty gives Text
                // the non-null String it needs when error is null.
                rewards == null -> Text(state.error.orEmpty(), color = Color.Gray, modifier = Modifier.align(Alignment.Center))
                else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The totals card is the list's first item, so it scrolls along with the
                    // history.
                    item {
                        Card(
                            shape = RoundedCornerShape(20.dp),
                            colors = CardDefaults.cardColors(containerColor = coffeeBrown),
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                        ) {
                            Column(Modifier.padding(20.dp)) {
                                Text("Total points", color = Color.White)
                                Text("${rewards.totalPoints}", color = Color.White, fontSize = 36.sp, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                    // With an empty history, this hint follows the total card, and items below
                    // adds nothing.
                    if (rewards.history.isEmpty()) item {
                        Text("No points yet — order to earn some.", color = Color.Gray)
                    }
                    // Keys come from entry ids, so ids must be unique within the history;
                    // LazyColumn throws on a repeated key.
                    items(rewards.history, key = { it.id }) { entry ->
                        Card(
                            shape = RoundedCornerShape(20.dp),
                            elevation = CardDefaults.cardElevation(2.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White)
                        ) {
                            Row(
                                Modifier.fillMaxWidth().padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives this column the space left over after the
                                // points label, so a long description wraps instead of crowding
                                // out the points.
                                Column(Modifier.weight(1f)) {
                                    Text(entry.description, fontWeight = FontWeight.SemiBold)
                                    Text(formatDate(entry.createdAt), color = Color.Gray, fontSize = 12.sp)
                                }
                                // Points are always printed with a leading plus; for example, 15
                                // shows as +15 pts.
                                Text("+${entry.points} pts", color = coffeeBrown, fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
        }
    }
}

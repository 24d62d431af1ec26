/*
 * Shows the signed-in user's picture, name, email and links to rewards and sign-out, or a guest
 * prompt when the session has no user. It reads user and error from ProfileViewModel and the
 * cart's item count from CartViewModel for the two bars. A picked image goes through the system
 * content picker; its bytes are read here and passed to ProfileViewModel.uploadAvatar. Signing out
 * and a guest's sign-in both call ProfileViewModel.logout, and navigation to auth happens only
 * after that call completes.
 */
package com.fensarix.app.ui.screen.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.fensarix.app.ui.components.AppBottomBar
import com.fensarix.app.ui.components.AppTopBar
import com.fensarix.app.ui.screen.cart.CartViewModel
import com.fensarix.app.ui.theme.coffeeBrown

// ─────────────────────────────────────────────────────────────────────────────
// ProfileScreen — the user and their picture, rewards and sign out
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel = hiltViewModel(),
    cartViewModel: CartViewModel = hiltViewModel(),
    navController: NavController
) {
    // These are collected with the lifecycle, so they stop updating while the screen is below
    // STARTED; user is null for a guest.
    val user by viewModel.user.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    // The same count feeds both the top bar's cart badge and the bottom bar.
    val totalItems by cartViewModel.totalItems.collectAsStateWithLifecycle()
    val resolver = LocalContext.current.contentResolver
    // GetContent returns a null uri when the user backs out of the picker, so nothing is uploaded
    // in that case.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The whole file is read into memory. If the provider can't open a stream, the result
            // is null and the pick is dropped without any error message.
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            // If the provider reports no MIME type, image/jpeg is sent instead; for example, a uri
            // whose getType is null uploads as image/jpeg.
            if (bytes != null) viewModel.uploadAvatar(bytes, resolver.getType(uri) ?: "image/jpeg")
        }
    }
    // Signing out, or a guest going to sign in, leaves nothing to go back to.
    val toSignIn = {
        viewModel.logout { navController.navigate("auth") { popUpTo(navController.graph.id) { inclusive = true } } }
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Profile",
                cartCount = totalItems,
                unreadCount = 0,
                onCartClick = { navController.navigate("cart") },
                onBellClick = { navController.navigate("orders") }
            )
        },
        bottomBar = { AppBottomBar(navController = navController, cartCount = totalItems) }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Copied to a local val because user is a delegated property, which Kotlin can't
            // smart-cast; the branches below need current to be non-null.
            val current = user
            // The circle opens the picker only when someone is signed in, so a guest can't start
            // an upload.
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape)
                    .background(coffeeBrown.copy(alpha = 0.15f))
                    .clickable(enabled = current != null) { picker.launch("image/*") },
                contentAlignment = Alignment.Center
            ) {
                // Shows the stored picture cropped to the circle, or else a person icon; a guest
                // always gets the icon.
                if (current?.avatar != null) {
                    AsyncImage(
                        model = current.avatar,
                        contentDescription = "Profile picture",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Icon(Icons.Default.Person, "No profile picture", modifier = Modifier.size(56.dp), tint = coffeeBrown)
                }
            }
            // A guest sees only a prompt and a Sign in button, which runs the same
            // logout-then-navigate path as Sign out.
            if (current == null) {
                Text("Guest", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text("Sign in to order and earn rewards.", color = Color.Gray)
                Button(
                    onClick = toSignIn,
                    colors = ButtonDefaults.buttonColors(containerColor = coffeeBrown),
                    shape = RoundedCornerShape(50)
                ) { Text("Sign in") }
            } else {
                TextButton(onClick = { picker.launch("image/*") }) { Text("Change picture", color = coffeeBrown) }
                Text(current.name, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(current.email, color = Color.Gray)
                // The upload error appears only in the signed-in branch, and it stays until the
                // next upload attempt clears it.
                error?.let { Text(it, color = Color(0xFFB00020), fontSize = 13.sp) }
                OutlinedButton(
                    onClick = { navController.navigate("rewards") },
                    shape = RoundedCornerShape(50),
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Rewards", color = coffeeBrown) }
                Button(
                    onClick = toSignIn,
                    colors = ButtonDefaults.buttonColors(containerColor = coffeeBrown),
                    shape = RoundedCornerShape(50),
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Sign out") }
            }
        }
    }
}

package com.fensarix.app.ui.theme

import androidx.compose.ui.graphics.Color

/** The brand colour, the same as the coffee_brown resource. */
val coffeeBrown = Color(0xFF6F4E37)

package com.fensarix.app

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity principal — Compose-only, edge-to-edge.
 *
 * @AndroidEntryPoint habilita o Hilt para a árvore de composables.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the first composition already draws behind the system bars
        // and receives insets.
        enableEdgeToEdge()
        setContent { BfcApp() }
    }
}

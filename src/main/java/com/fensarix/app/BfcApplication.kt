package com.fensarix.app

import dagger.hilt.android.HiltAndroidApp

/**
 * Application da BFC. Anotada com [HiltAndroidApp] para ativar o Hilt e
 * gerar a classe `Hilt_BfcApplication` da qual herdamos.
 */
@HiltAndroidApp
class BfcApplication : Hilt_BfcApplication()

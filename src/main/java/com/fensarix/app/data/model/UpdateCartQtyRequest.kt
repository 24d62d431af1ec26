/*
 * Wraps a single integer quantity as its only field.
 */
package com.fensarix.app.data.model

data class UpdateCartQtyRequest(val qty: Int)

/*
 * Declares the Retrofit endpoints that the repositories call for sign-in, cart, orders, rewards
 * and avatar upload. Each path is relative and is resolved against the base URL of the Retrofit
 * instance that builds this interface. Because every method suspends and returns a body type, a
 * non-success response is thrown as an exception at the caller instead of being returned.
 */
package com.fensarix.app.data.remote

import com.fensarix.app.data.model.AddToCartRequest
import com.fensarix.app.data.model.AuthResponse
import com.fensarix.app.data.model.CartItem
import com.fensarix.app.data.model.LoginRequest
import com.fensarix.app.data.model.Order
import com.fensarix.app.data.model.PlaceOrderRequest
import com.fensarix.app.data.model.RegisterRequest
import com.fensarix.app.data.model.RewardsResponse
import com.fensarix.app.data.model.UpdateCartQtyRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService {

    // ── Auth ──
    @POST("auth/signin")
    suspend fun login(@Body request: LoginRequest): AuthResponse

    /**
     * Sign-up returns the same AuthResponse as sign-in, so AuthRepository stores the session the
     * same way for both.
     */
    @POST("auth/signup")
    suspend fun register(@Body request: RegisterRequest): AuthResponse

    // ── Cart ──
    @GET("cart")
    suspend fun getCart(): List<CartItem>

    @POST("cart")
    suspend fun addToCart(@Body request: AddToCartRequest): CartItem

    /**
     * The reply is typed as Any, so its shape is not checked, and CartRepository.updateQty hands
     * it back unchanged.
     */
    @PATCH("cart/{productId}")
    suspend fun updateCartQty(
        @Path("productId") productId: Int,
        @Body request: UpdateCartQtyRequest
    ): Any

    /**
     * Returns Unit, so any response body is ignored and only success or a thrown failure matters.
     */
    @DELETE("cart/{productId}")
    suspend fun removeFromCart(@Path("productId") productId: Int)

    @DELETE("cart")
    suspend fun clearCart()

    // ── Orders ──
    @GET("orders")
    suspend fun getOrders(): List<Order>

    /**
     * Returns the created Order as the server reports it.
     */
    @POST("orders")
    suspend fun placeOrder(@Body request: PlaceOrderRequest): Order

    // ── Rewards ──
    @GET("rewards")
    suspend fun getRewards(): RewardsResponse

    // ── Profile Image Upload ──
    @Multipart
    @POST("upload/avatar/{userId}")
    suspend fun uploadAvatar(
        @Path("userId") userId: Int,
        @Part file: MultipartBody.Part
    ): UploadAvatarResponse
}

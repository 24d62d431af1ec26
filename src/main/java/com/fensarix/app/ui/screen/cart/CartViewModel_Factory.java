/*
 * Builds CartViewModel instances for Dagger from three providers: a cart repository, an order
 * repository and a SessionManager. get pulls a value from each provider in that order and passes
 * them to newInstance, which calls the constructor. create only wraps the providers and builds
 * nothing yet.
 */
package com.fensarix.app.ui.screen.cart;

import com.fensarix.app.data.local.SessionManager;
import com.fensarix.app.data.repository.CartRepository;
import com.fensarix.app.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public CartViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CartViewModel get() {
    // The provider order must match the CartViewModel constructor's parameter order. Nothing is
    // cached, so each call yields a new view model.
    return newInstance(cartRepositoryProvider.get(), orderRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static CartViewModel_Factory create(Provider<CartRepository> cartRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new CartViewModel_Factory(cartRepositoryProvider, orderRepositoryProvider, sessionManagerProvider);
  }

  public static CartViewModel newInstance(CartRepository cartRepository,
      OrderRepository orderRepository, SessionManager sessionManager) {
    // Usable without providers when all three dependencies are already in hand.
    return new CartViewModel(cartRepository, orderRepository, sessionManager);
  }
}

/*
 * Builds OrdersViewModel for Dagger from an order repository provider and a SessionManager
 * provider. create stores the providers, and get reads each once, in constructor order, and hands
 * them to newInstance.
 */
package com.fensarix.app.ui.screen.orders;

import com.fensarix.app.data.local.SessionManager;
import com.fensarix.app.data.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public OrdersViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OrdersViewModel get() {
    // No instance is kept, so every call creates a new OrdersViewModel from whatever the providers
    // return at that moment.
    return newInstance(orderRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new OrdersViewModel_Factory(orderRepositoryProvider, sessionManagerProvider);
  }

  public static OrdersViewModel newInstance(OrderRepository orderRepository,
      SessionManager sessionManager) {
    // Also callable directly when both dependencies are already available.
    return new OrdersViewModel(orderRepository, sessionManager);
  }
}

/*
 * Creates CartRepository instances for Dagger. get() takes an ApiService from the stored provider
 * and passes it to newInstance, which calls the constructor. Nothing is cached, so each get()
 * makes a new repository.
 */
package com.fensarix.app.data.repository;

import com.fensarix.app.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRepository_Factory implements Factory<CartRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public CartRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CartRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static CartRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new CartRepository_Factory(apiServiceProvider);
  }

  /**
   * Static path for callers that already hold an ApiService.
   */
  public static CartRepository newInstance(ApiService apiService) {
    return new CartRepository(apiService);
  }
}

/*
 * Creates RewardRepository instances for Dagger. get() takes an ApiService from the stored
 * provider and passes it to newInstance, which calls the constructor. Nothing is cached, so each
 * get() makes a new repository.
 */
package com.fensarix.app.data.repository;

import com.fensarix.app.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardRepository_Factory implements Factory<RewardRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public RewardRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RewardRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static RewardRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new RewardRepository_Factory(apiServiceProvider);
  }

  /**
   * Static path for callers that already hold an ApiService.
   */
  public static RewardRepository newInstance(ApiService apiService) {
    return new RewardRepository(apiService);
  }
}

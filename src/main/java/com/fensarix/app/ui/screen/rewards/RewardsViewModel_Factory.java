/*
 * Builds RewardsViewModel for Dagger from a single RewardRepository provider. create wraps the
 * provider, and each get call reads it and constructs a new view model through newInstance.
 */
package com.fensarix.app.ui.screen.rewards;

import com.fensarix.app.data.repository.RewardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsViewModel_Factory implements Factory<RewardsViewModel> {
  private final Provider<RewardRepository> rewardRepositoryProvider;

  public RewardsViewModel_Factory(Provider<RewardRepository> rewardRepositoryProvider) {
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RewardsViewModel get() {
    return newInstance(rewardRepositoryProvider.get());
  }

  public static RewardsViewModel_Factory create(
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new RewardsViewModel_Factory(rewardRepositoryProvider);
  }

  public static RewardsViewModel newInstance(RewardRepository rewardRepository) {
    // Static entry point that skips the provider when a repository is already in hand.
    return new RewardsViewModel(rewardRepository);
  }
}

/*
 * Builds ProfileViewModel for Dagger from a SessionManager provider and an AuthRepository
 * provider. create stores the providers, and get reads each once, in constructor order, and passes
 * them to newInstance.
 */
package com.fensarix.app.ui.screen.profile;

import com.fensarix.app.data.local.SessionManager;
import com.fensarix.app.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Nothing is cached, so each call returns a new ProfileViewModel built from the providers'
    // current values.
    return newInstance(sessionManagerProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileViewModel_Factory(sessionManagerProvider, authRepositoryProvider);
  }

  public static ProfileViewModel newInstance(SessionManager sessionManager,
      AuthRepository authRepository) {
    // Also callable directly when both dependencies are already available.
    return new ProfileViewModel(sessionManager, authRepository);
  }
}

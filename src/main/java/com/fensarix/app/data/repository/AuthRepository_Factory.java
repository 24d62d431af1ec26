/*
 * Creates AuthRepository instances for Dagger. get() pulls one ApiService and one SessionManager
 * from the stored providers at call time and passes both to newInstance, which calls the
 * constructor. The factory caches nothing, so each get() constructs a new repository.
 */
package com.fensarix.app.data.repository;

import com.fensarix.app.data.local.SessionManager;
import com.fensarix.app.data.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthRepository_Factory(Provider<ApiService> apiServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthRepository get() {
    // Providers are read in constructor argument order, ApiService first.
    return newInstance(apiServiceProvider.get(), sessionManagerProvider.get());
  }

  public static AuthRepository_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AuthRepository_Factory(apiServiceProvider, sessionManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and want no providers.
   */
  public static AuthRepository newInstance(ApiService apiService, SessionManager sessionManager) {
    return new AuthRepository(apiService, sessionManager);
  }
}

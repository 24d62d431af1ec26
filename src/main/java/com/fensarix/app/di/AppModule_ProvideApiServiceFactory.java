package com.fensarix.app.di;

import com.fensarix.app.data.local.SessionManager;
import com.fensarix.app.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ApiService by delegating to AppModule.provideApiService.
 */
public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideApiServiceFactory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(sessionManagerProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideApiServiceFactory(sessionManagerProvider);
  }

  public static ApiService provideApiService(SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService(sessionManager));
  }
}

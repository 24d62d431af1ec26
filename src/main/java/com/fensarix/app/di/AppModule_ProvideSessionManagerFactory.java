/*
 * Supplies a SessionManager to Dagger by reading a Preferences DataStore from its provider and
 * passing it to AppModule's provideSessionManager. The factory keeps no instance of its own, so
 * each get call fetches the DataStore and asks the module again.
 */
package com.fensarix.app.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.fensarix.app.data.local.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppModule_ProvideSessionManagerFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(dataStoreProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppModule_ProvideSessionManagerFactory(dataStoreProvider);
  }

  public static SessionManager provideSessionManager(DataStore<Preferences> dataStore) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so no null ever reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionManager(dataStore));
  }
}

/*
 * Declares the one method that injects a MainActivity; ActivityC implements it.
 */
package com.fensarix.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

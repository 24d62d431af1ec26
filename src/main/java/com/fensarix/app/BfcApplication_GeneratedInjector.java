/*
 * Declares the one method through which a BfcApplication receives injected members; SingletonC
 * implements it.
 */
package com.fensarix.app;

public interface BfcApplication_GeneratedInjector {
  void injectBfcApplication(BfcApplication bfcApplication);
}

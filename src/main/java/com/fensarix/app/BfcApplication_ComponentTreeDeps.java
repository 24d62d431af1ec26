/*
 * Empty final class with no members, fields or behavior.
 */
package com.fensarix.app;

public final class BfcApplication_ComponentTreeDeps {
}

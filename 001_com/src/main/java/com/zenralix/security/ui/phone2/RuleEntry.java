/*
 * Mutable holder for one rule row; the listeners read its id and write applyTo.
 */
package com.zenralix.security.ui.phone2;

final class RuleEntry {
	public String name;
	public String phoneNumber;
	public int type;
	public int applyTo;
	public long id;

	private RuleEntry() {
	}

	RuleEntry(byte ignored) {
		this();
	}
}

/*
 * Plain data for one rule row: its label text, an enabled flag, and a contactRule flag that picks
 * its dialog and detail text.
 */
package com.zenralix.security.ui.phone;

final class RuleItem
{
	String text;
	boolean enabled;
	boolean contactRule;
	
	public RuleItem(String text, boolean enabled, boolean contactRule)
	{
		this.text = text;
		this.enabled = enabled;
		this.contactRule = contactRule;
	}
}

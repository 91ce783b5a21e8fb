/*
 * Collects DeviceInfo rules and a name for a RuleSet. In its bitField, 1 means the rules list is a
 * private ArrayList that may be modified, and 2 means the name was set. buildPartial maps bit 2
 * onto RuleSet's bit 1 and hands the result an unmodifiable view of the list. ensureRulesIsMutable
 * copies the list before the first change, so a list already handed to a RuleSet is never modified
 * in place.
 */
package com.zenralix.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RuleSetBuilder extends com.a.b.k {
	private int bitField;
	private List rules;
	private Object name;

	/**
	 * The starting list is the immutable empty list with bit 1 clear, so the first add copies it
	 * into an ArrayList.
	 */
	RuleSetBuilder() {
		this.rules = Collections.emptyList();
		this.name = "";
	}

	// Reads tagged fields until the end of input or a tag that cannot be skipped.
	private RuleSetBuilder mergeFrom(com.a.b.f input,
			com.a.b.i extensionRegistry) throws IOException {
		while (true) {
			int tag = input.a();
			switch (tag) {
			case 0:
				return this;
			case 10:
				// Each tag-10 entry appends a new rule, so repeated rules accumulate, whereas a
				// repeated name replaces the earlier one.
				DeviceInfoBuilder _subBuilder2 = DeviceInfo.newBuilder();
				input.a(_subBuilder2, extensionRegistry);
				DeviceInfo parsedRule = _subBuilder2.buildPartial();
				if (parsedRule == null) {
					throw new NullPointerException();
				}
				ensureRulesIsMutable();
				rules.add(parsedRule);
				break;
			case 18:
				this.bitField |= 2;
				name = input.e();
				break;
			default:
				if (input.b(tag))
					break;
				return this;
			}
		}
	}

	static RuleSetBuilder create() {
		return new RuleSetBuilder();
	}

	private RuleSet buildPartial() {
		RuleSet result = new RuleSet('\0');
		int from_bitField = bitField;
		int to_bitField = 0;
		// After wrapping, bit 1 is cleared so the next add copies the list instead of changing the
		// one the result now holds. For example, add, build, add leaves the built RuleSet with one
		// rule and the builder with two.
		if ((bitField & 1) == 1) {
			rules = Collections.unmodifiableList(rules);
			bitField = (bitField & (~1));
		}
		result.rules = rules;
		if ((from_bitField & 2) == 2) {
			to_bitField |= 1;
		}
		result.name = name;
		result.bitField = to_bitField;
		return result;
	}

	private void ensureRulesIsMutable() {
		if ((bitField & 1) != 1) {
			rules = new ArrayList(rules);
			bitField |= 1;
		}
	}

	@Override
	public final com.a.b.b_2 a(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	/**
	 * Unlike parsed rules, added rules must pass isInitialized, or com.a.b.s is thrown.
	 */
	public final RuleSetBuilder addRules(DeviceInfoBuilder _value) {
		ensureRulesIsMutable();
		List target = rules;
		DeviceInfo rule = _value.buildPartial();
		if (!rule.isInitialized()) {
			throw new com.a.b.s();
		}
		target.add(rule);
		return this;
	}

	public final RuleSetBuilder setName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField |= 2;
		name = value;
		return this;
	}

	@Override
	public final com.a.b.k b() {
		super.b();
		rules = Collections.emptyList();
		bitField = (~(1)) & bitField;
		name = "";
		bitField = (~(2)) & bitField;
		return this;
	}

	@Override
	public final com.a.b.r b(com.a.b.f input, com.a.b.i extensionRegistry) throws IOException {
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final com.a.b.k c() {
		RuleSetBuilder builder = new RuleSetBuilder();
		RuleSet ruleSet = buildPartial();
		if (ruleSet != RuleSet.getDefaultInstance()) {
			if (!ruleSet.rules.isEmpty()) {
				if (builder.rules.isEmpty()) {
					// builder is new, so its list is always empty here. The built list is
					// therefore shared, with bit 1 cleared to force a copy on the next add.
					builder.rules = ruleSet.rules;
					builder.bitField = (~1) & builder.bitField;
				} else {
					builder.ensureRulesIsMutable();
					builder.rules.addAll(ruleSet.rules);
				}
			}
			if (ruleSet.hasName()) {
				builder.setName(ruleSet.getName());
			}
		}
		return builder;
	}

	/**
	 * Throws unless a name is set and every rule is initialized.
	 */
	public final RuleSet build() {
		RuleSet result = buildPartial();
		if (!result.isInitialized()) {
			throw new com.a.b.s();
		}
		return result;
	}

}

/*
 * Mutable counterpart of AdwareRecord, filled from a stream reader (parseFields), from a built
 * record (c()), or reset to defaults (b()), and turned into records by buildPartial. Presence bits
 * 1 to 16 mirror the record; bits 32, 64 and 128 mark that rules, blockPoints and linkedIds are
 * builder-owned ArrayLists that may be appended to. Lists start as shared empty lists and are
 * copied on first add. buildPartial wraps owned lists as unmodifiable, clears the ownership bit
 * and hands the same list to the record, so a later add copies again instead of changing the built
 * record.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdwareRecordBuilder extends com.a.b.k
{
	private int id;
	private Object name;
	private Object label;
	private int category;
	private int priority;
	private List rules;
	private List blockPoints;
	private List linkedIds;
	private int bitField;

	AdwareRecordBuilder()
	{
		this.name = "";
		this.label = "";
		this.rules = Collections.emptyList();
		this.blockPoints = Collections.emptyList();
		this.linkedIds = Collections.emptyList();
	}

	/**
	 * Each tag is field number times eight plus wire type: 8 id, 18 name, 26 label, 32 category,
	 * 40 priority, 50 rule, 58 block point, 64 one linked id, 66 a packed run of linked ids. Tag 0
	 * ends the loop, and an unknown tag ends it when paramf.b rejects it.
	 */
	private AdwareRecordBuilder parseFields(com.a.b.f paramf, com.a.b.i parami)
			throws IOException
	{
		int i = 0;
		while (true) {
			i = paramf.a();
			switch (i) {
			default:
				if (paramf.b(i)) {
					continue;
				}
				return this;
			case 0:
				return this;
			case 8:
				this.bitField |= 1;
				this.id = paramf.c();
				break;
			case 18:
				this.bitField |= 2;
				this.name = paramf.e();
				break;
			case 26:
				this.bitField |= 4;
				this.label = paramf.e();
				break;
			case 32:
				this.bitField |= 8;
				this.category = paramf.c();
				break;
			case 40:
				this.bitField |= 16;
				this.priority = paramf.c();
				break;
			case 50:
				// Nested messages are parsed into a fresh builder and kept even if not fully
				// initialized; isFullyInitialized on the record checks them later.
				SplitPointBuilder localBuilder = SplitPoint.newBuilder();
				paramf.a(localBuilder, parami);
				SplitPoint localSplitPoint = localBuilder.buildPartial();
				if (localSplitPoint == null) {
					throw new NullPointerException();
				}
				ensureRulesMutable();
				this.rules.add(localSplitPoint);
				break;
			case 58:
				BlockPointBuilder localBlockBuilder = BlockPoint.newBuilder();
				paramf.a(localBlockBuilder, parami);
				BlockPoint localBlockPoint = localBlockBuilder.buildPartial();
				if (localBlockPoint == null) {
					throw new NullPointerException();
				}
				ensureBlockPointsMutable();
				this.blockPoints.add(localBlockPoint);
				break;
			case 64:
				int j = paramf.c();
				ensureLinkedIdsMutable();
				this.linkedIds.add(Integer.valueOf(j));
				break;
			case 66:
				// packed list of linked ids
				int k = paramf.c(paramf.g());
				while (true) {
					if (paramf.h() <= 0) {
						paramf.d(k);
						break;
					}
					int m = paramf.c();
					ensureLinkedIdsMutable();
					this.linkedIds.add(Integer.valueOf(m));
				}
			}
		}
	}

	/**
	 * Copies the list at most once while bit 32 is set, so a shared or unmodifiable list is never
	 * written to.
	 */
	private void ensureRulesMutable() {
		if ((bitField & 0x20) != 32) {
			rules = new ArrayList(rules);
			this.bitField |= 32;
		}
	}

	private void ensureBlockPointsMutable() {
		if ((bitField & 0x40) != 64) {
			blockPoints = new ArrayList(blockPoints);
			this.bitField |= 64;
		}
	}

	private void ensureLinkedIdsMutable() {
		if ((bitField & 0x80) != 128) {
			linkedIds = new ArrayList(linkedIds);
			this.bitField |= 128;
		}
	}

	@Override
	public final com.a.b.b_2 a(com.a.b.f paramf, com.a.b.i parami) throws IOException {
		return parseFields(paramf, parami);
	}

	/**
	 * Restores every default and clears all eight bits (-2 clears bit 1, up to -129 clearing bit
	 * 128), so the lists become shared empty lists again.
	 */
	@Override
	public final com.a.b.k b() {
		super.b();
		this.id = 0;
		this.bitField &= -2;
		this.name = "";
		this.bitField &= -3;
		this.label = "";
		this.bitField &= -5;
		this.category = 0;
		this.bitField &= -9;
		this.priority = 0;
		this.bitField &= -17;
		this.rules = Collections.emptyList();
		this.bitField &= -33;
		this.blockPoints = Collections.emptyList();
		this.bitField &= -65;
		this.linkedIds = Collections.emptyList();
		this.bitField &= -129;
		return this;
	}

	@Override
	public final com.a.b.r b(com.a.b.f paramf, com.a.b.i parami)
			throws IOException {
		return parseFields(paramf, parami);
	}

	/**
	 * Builds a snapshot with buildPartial and copies its present fields into a fresh builder.
	 * Because that builder's lists start empty, each non-empty list is shared rather than merged,
	 * with its ownership bit cleared so a later add copies it.
	 */
	@Override
	public final com.a.b.k c() {
		AdwareRecordBuilder obj = new AdwareRecordBuilder();
		AdwareRecord record = buildPartial();
		if (record != AdwareRecord.getDefaultInstance()) {
			if (record.hasId()) {
				int recordId = record.getId();
				obj.bitField |= 1;
				obj.id = recordId;
			}
			if (record.hasName()) {
				String recordName = record.getName();
				if (recordName == null) {
					throw new NullPointerException();
				}
				obj.bitField |= 2;
				obj.name = recordName;
			}
			if (record.hasLabel()) {
				String recordLabel = record.getLabel();
				if (recordLabel == null) {
					throw new NullPointerException();
				}
				obj.bitField |= 4;
				obj.label = recordLabel;
			}
			if (record.hasCategory()) {
				int recordCategory = record.getCategory();
				obj.bitField |= 8;
				obj.category = recordCategory;
			}
			if (record.hasPriority()) {
				int recordPriority = record.getPriority();
				obj.bitField |= 16;
				obj.priority = recordPriority;
			}
			if (!record.rules.isEmpty()) {
				if (obj.rules.isEmpty()) {
					obj.rules = record.rules;
					obj.bitField &= -33;
				} else {
					obj.ensureRulesMutable();
					obj.rules.addAll(record.rules);
				}
			}
			if (!record.blockPoints.isEmpty()) {
				if (obj.blockPoints.isEmpty()) {
					obj.blockPoints = record.blockPoints;
					obj.bitField &= -65;
				} else {
					obj.ensureBlockPointsMutable();
					obj.blockPoints.addAll(record.blockPoints);
				}
			}
			if (!record.linkedIds.isEmpty()) {
				if (!obj.linkedIds.isEmpty()) {
					obj.ensureLinkedIdsMutable();
					obj.linkedIds.addAll(record.linkedIds);
				} else {
					obj.linkedIds = record.linkedIds;
					obj.bitField &= -129;
				}
			}
		}
		return obj;
	}

	/**
	 * Only presence bits 1 to 16 reach the record; scalar values are copied even when absent, so
	 * absent ones keep their defaults. Lists are handed over after being made unmodifiable.
	 */
	public final AdwareRecord buildPartial() {
		AdwareRecord result = new AdwareRecord('\0');
		int j = this.bitField;
		int i = 0;
		if ((j & 0x1) == 1) {
			// Sets the record's id presence bit; 0x0 | 0x1 is just 1.
			i = 0x0 | 0x1;
		}
		result.id = this.id;
		if ((j & 0x2) == 2) {
			i |= 2;
		}
		result.name = this.name;
		if ((j & 0x4) == 4) {
			i |= 4;
		}
		result.label = this.label;
		if ((j & 0x8) == 8) {
			i |= 8;
		}
		result.category = this.category;
		if ((j & 0x10) == 16) {
			i |= 16;
		}
		result.priority = this.priority;

		if ((this.bitField & 0x20) == 32) {
			this.rules = Collections.unmodifiableList(this.rules);
			this.bitField &= -33;
		}
		result.rules = this.rules;

		if ((this.bitField & 0x40) == 64) {
			this.blockPoints = Collections.unmodifiableList(this.blockPoints);
			this.bitField &= -65;
		}
		result.blockPoints = this.blockPoints;

		if ((this.bitField & 0x80) == 128) {
			this.linkedIds = Collections.unmodifiableList(this.linkedIds);
			this.bitField &= -129;
		}
		result.linkedIds = this.linkedIds;
		result.bitField = i;
		return result;
	}
}

/*
 * Message record with five scalar fields (id, name, label, category, priority) and three repeated
 * lists (rules of SplitPoint, blockPoints of BlockPoint, linkedIds of Integer). bitField keeps one
 * presence bit per scalar: 1 id, 2 name, 4 label, 8 category, 16 priority. The has methods read
 * these bits, and the writer and size methods skip absent scalars. name and label hold either a
 * String or a com.a.b.c and are converted lazily in each direction, keeping the converted form.
 * Instances come from AdwareRecordBuilder.buildPartial or from DEFAULT_INSTANCE.
 */
package com.zenralix.security.service.adblock;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class AdwareRecord extends com.a.b.j {
	
	private static final AdwareRecord DEFAULT_INSTANCE;
	/**
	 * -1 means not yet checked, 0 false, 1 true; isFullyInitialized sets it once.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * Stays -1 until c() first computes the size; only c() sets it afterwards.
	 */
	private int memoizedSerializedSize = -1;

	private AdwareRecord() {
		super((byte) 0);
	}

	/**
	 * Replaces a String name with its byte form and keeps it, so later writes and size counts
	 * reuse the same object.
	 */
	private com.a.b.c getNameBytes() {
		Object ref = this.name;
		if ((ref instanceof String)) {
			com.a.b.c b = com.a.b.c.a((String) ref);
			this.name = b;
			return b;
		}
		return (com.a.b.c) ref;
	}

	private com.a.b.c getLabelBytes() {
		Object ref = this.label;
		if ((ref instanceof String)) {
			com.a.b.c b = com.a.b.c.a((String) ref);
			this.label = b;
			return b;
		}
		return (com.a.b.c) ref;
	}

	public static AdwareRecord getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static AdwareRecordBuilder newBuilder() {
		return new AdwareRecordBuilder();
	}

	@Override
	public final void a(com.a.b.g output) throws IOException {
		c();
		if ((bitField & 1) == 1) {
			output.a(1, id);
		}
		if ((bitField & 0x2) == 2) {
			output.a(2, getNameBytes());
		}
		if ((bitField & 0x4) == 4) {
			output.a(3, getLabelBytes());
		}
		if ((bitField & 0x8) == 8) {
			output.a(4, category);
		}
		if ((bitField & 0x10) == 16) {
			output.a(5, priority);
		}
		for (int i = 0; i < this.rules.size(); i++) {
			output.a(6, (com.a.b.q) this.rules.get(i));
		}
		for (int i = 0; i < this.blockPoints.size(); i++) {
			output.a(7, (com.a.b.q) this.blockPoints.get(i));
		}
		for (int i = 0; i < this.linkedIds.size(); i++) {
			output.a(8, ((Integer) this.linkedIds.get(i)).intValue());
		}
	}

	@Override
	public final int c() {
		int size = this.memoizedSerializedSize;
		if (size != -1) {
			return size;
		}
		size = 0;
		if ((bitField & 1) == 1) {
			size += com.a.b.g.c(1, id);
		}
		if ((bitField & 0x2) == 2) {
			size += com.a.b.g.b(2, getNameBytes());
		}
		if ((bitField & 0x4) == 4) {
			size += com.a.b.g.b(3, getLabelBytes());
		}
		if ((bitField & 0x8) == 8) {
			size += com.a.b.g.c(4, category);
		}
		if ((bitField & 0x10) == 16) {
			size += com.a.b.g.c(5, priority);
		}
		for (int i = 0; i < this.rules.size(); i++) {
			size += com.a.b.g.b(6,
					(com.a.b.q) this.rules.get(i));
		}
		for (int i = 0; i < this.blockPoints.size(); i++) {
			size += com.a.b.g.b(7,
					(com.a.b.q) this.blockPoints.get(i));
		}
		int dataSize = 0;
		for (int i = 0; i < this.linkedIds.size(); i++) {
			dataSize += com.a.b.g.c(((Integer) this.linkedIds.get(i))
					.intValue());
		}
		size += dataSize;
		// Adds one byte per linked id for its field key, since a() writes each id as a separate
		// field-8 entry.
		size += 1 * this.linkedIds.size();
		this.memoizedSerializedSize = size;
		return size;
	}

	public final boolean hasId() {
		return (this.bitField & 0x1) == 1;
	}

	public final int getId() {
		return this.id;
	}

	public final boolean hasName() {
		return (this.bitField & 0x2) == 2;
	}
	
	/**
	 * Returns the String form; the decoded string replaces the stored bytes only when
	 * com.a.b.l.a(bs) returns true, otherwise it is decoded again on each call.
	 */
	public final String getName() {
		Object ref = this.name;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		com.a.b.c bs = (com.a.b.c) ref;
		String s = bs.c();
		if (com.a.b.l.a(bs)) {
			this.name = s;
		}
		return s;
	}
	
	public final boolean hasLabel() {
		return (this.bitField & 0x4) == 4;
	}
	
	public final String getLabel() {
		Object ref = this.label;
		if ((ref instanceof String)) {
			return (String) ref;
		}
		com.a.b.c bs = (com.a.b.c) ref;
		String s = bs.c();
		if (com.a.b.l.a(bs)) {
			this.label = s;
		}
		return s;
	}
	
	public final boolean hasCategory() {
		return (this.bitField & 0x8) == 8;
	}
	
	public final int getCategory() {
		return this.category;
	}
	
	public final boolean hasPriority() {
		return (this.bitField & 0x10) == 16;
	}
	
	public final int getPriority() {
		return this.priority;
	}
	
	public final List getRules() {
		return this.rules;
	}
	
	public final List getBlockPoints() {
		return this.blockPoints;
	}
	
	public final List getLinkedIds() {
		return this.linkedIds;
	}
	
	/**
	 * Needs all five scalar bits set and every rule and block point reporting initialized;
	 * linkedIds are not checked. The answer is cached in memoizedIsInitialized.
	 */
	public final boolean isFullyInitialized() {
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}
		if (!hasId()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasName()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasLabel()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasCategory()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		if (!hasPriority()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		for (int i = 0; i < getRules().size(); i++) {
			if (!((SplitPoint) getRules().get(i))
					.isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		for (int i = 0; i < getBlockPoints().size(); i++) {
			if (!((BlockPoint) getBlockPoints().get(i))
					.isFullyInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	/**
	 * Package-private so AdwareRecordBuilder.buildPartial can fill them directly.
	 */
	int id;
	Object name;
	Object label;
	int category;
	int priority;
	List rules;
	List blockPoints;
	List linkedIds;
	int bitField;

	private AdwareRecord(byte ignore) {
	}
	
	/**
	 * Entry point for the builder; the char argument only selects this overload.
	 */
	AdwareRecord(char ignore) {
	    this();
	}
	
	static {
		// All scalars are zero or empty strings, all lists are immutable empty lists, and bitField
		// stays 0, so no field reports as present.
		DEFAULT_INSTANCE = new AdwareRecord((byte) 0);
		DEFAULT_INSTANCE.id=0;
		DEFAULT_INSTANCE.name="";
		DEFAULT_INSTANCE.label="";
		DEFAULT_INSTANCE.category=0;
		DEFAULT_INSTANCE.priority=0;
		DEFAULT_INSTANCE.rules=Collections.emptyList();
		DEFAULT_INSTANCE.blockPoints=Collections.emptyList();
		DEFAULT_INSTANCE.linkedIds=Collections.emptyList();
	}
}

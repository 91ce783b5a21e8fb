/*
 * Holds a category's full member list and an active view that revoke rebuilds. findPermission and
 * getPermissions read only the active view, and getTypeId reports a mask without the revoked bits.
 */
package com.zenralix.security.service.core;

public final class PermissionCategory extends ResourceItem
{
	private final int[] permissionIds;
	private final Permission[] permissionList;
	private int[] activeIds;
	private Permission[] activePermissions;
	private int mask;

	public PermissionCategory(final int typeId, final int labelRes,
			final Permission... permissions) {
		super(typeId, labelRes);
		this.permissionList = permissions;
		this.permissionIds = new int[this.permissionList.length];
		for (int i = 0; i < this.permissionList.length; ++i) {
			this.permissionIds[i] = this.permissionList[i].getTypeId();
		}
		// Until revoke runs, the active arrays are the full ones and the mask equals the original
		// id.
		this.activeIds = this.permissionIds;
		this.activePermissions = permissions;
		this.mask = this.typeId;
	}

	/**
	 * Returns null for a revoked or unknown id.
	 */
	public final Permission findPermission(final int typeId) {
		for (int i = 0; i < this.activePermissions.length; ++i) {
			if (this.activePermissions[i].getTypeId() == typeId) {
				return this.activePermissions[i];
			}
		}
		return null;
	}

	public final Permission[] getPermissions() {
		return this.activePermissions;
	}

	// Keeps only the permissions whose id bits are not set in n
	public final void revoke(int n) {
		int newLength = 0;
		for (int i = 0; i < this.permissionIds.length; ++i) {
			if ((n & this.permissionIds[i]) == 0x0) {
				++newLength;
			}
		}
		this.activeIds = new int[newLength];
		this.activePermissions = new Permission[newLength];
		// When an entry is skipped, k is decremented to cancel the loop's increment, so the kept
		// entries fill the new arrays without gaps and keep their original order.
		for (int j = 0, k = 0; j < this.permissionIds.length; ++j, ++k) {
			if ((n & this.permissionIds[j]) == 0x0) {
				this.activeIds[k] = this.permissionIds[j];
				this.activePermissions[k] = this.permissionList[j];
			} else {
				--k;
			}
		}
		// Built from the original typeId, not the previous mask, so each call replaces the last
		// one; for example typeId 384 with n = 128 gives 256.
		this.mask = (this.typeId & ~n);
	}

	@Override
	public final int getTypeId() {
		return mask;
	}
}

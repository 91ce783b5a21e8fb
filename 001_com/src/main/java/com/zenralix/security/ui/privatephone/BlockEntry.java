/*
 * Mutable holder for one blocked row: cursor id, decoded name and number, block type.
 */
package com.zenralix.security.ui.privatephone;

final class BlockEntry
{

    public long id;
    public String name;
    public String number;
    public int blockType;
}

package com.zenralix.security.utility;

/**
 * A mutable pair: a group's title and its items, a label and its value, or two positions.
 */
public class AppGroup
{
    public Object first;
    public Object second;

    public AppGroup(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

    /**
     * Equal when both halves are equal, so two positions can be compared.
     */
    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof AppGroup))
            return false;
        AppGroup other = (AppGroup) o;
        return (first == null ? other.first == null : first.equals(other.first))
                && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public int hashCode()
    {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }
}

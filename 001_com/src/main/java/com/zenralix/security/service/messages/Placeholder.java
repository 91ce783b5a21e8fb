/*
 * Public final class with no fields and an empty public constructor.
 */
package com.zenralix.security.service.messages;

public final class Placeholder
{

    public Placeholder()
    {
    }
}

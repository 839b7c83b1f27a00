package com.c.a.io;

import java.io.InputStream;

/**
 * Holds no fields, so an instance keeps nothing from its constructor.
 */
public final class EncryptedInputStream
{
    /**
     * Does nothing with its arguments.
     */
    public EncryptedInputStream(InputStream input, String accessId, String accessKey)
    {
    }
}

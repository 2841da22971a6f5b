package com.brateto.m8;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only constants; the private constructor prevents instances.
 */
public final class AshenFall {
    /**
     * ModEntities writes "brateto" out directly, so a change here must be made there too.
     */
    public static final String MOD_ID = "brateto";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private AshenFall() {}
}

package com.brateto.m8.land.model;

/** Access to whichever {@link LandManager} is currently in play: the server's
 *  instance set via {@link #setServer}, or the client's synced cache set via
 *  {@link #setClient}. */
public final class LandManagerAccess {
    private LandManagerAccess() {}

    private static LandManager server;
    private static LandManager client;

    public static void setServer(LandManager manager) { server = manager; }
    public static void setClient(LandManager manager) { client = manager; }

    public static LandManager getServer() { return server; }

    /** The server's instance when one exists, otherwise the client's synced
     *  cache. */
    public static LandManager getActive() {
        // When both are set, the server instance wins. Null when neither is set.
        return server != null ? server : client;
    }
}

package com.zaldator.m18mobile;

import com.zaldator.m18core.bean.Server;

/**
 * The server URL last resolved for a server ID. LoginPresenter stores each resolved URL on the
 * saved server (Server.setUrl), so the saved server-ID server is the cache.
 */
public final class M18IdUrlCache {

    private M18IdUrlCache() {
    }

    /**
     * @return the URL resolved earlier for m18Id, or null when the saved server is not a server-ID
     * server with that ID.
     */
    public static String get(String m18Id) {
        Server server = AccountStateHolder.INSTANCE.getServer();
        if (server == null || m18Id == null || server.getServerType() != Server.SERVER_TYPE_M18_ID
                || !m18Id.equals(server.getM18Id())) {
            return null;
        }
        return server.getUrl();
    }
}

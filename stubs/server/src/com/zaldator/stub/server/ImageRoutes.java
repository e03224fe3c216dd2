/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * image paths. So far: image/getAppLogo (the login screen's logo, a PNG made in code).
 */
package com.zaldator.stub.server;

public final class ImageRoutes implements Routes {

    @Override
    public void register(Router router, DataStore store) {
        // LoginPresenter.getLogoUrl: <server>jsf/rfws/image/getAppLogo, loaded by Glide before login.
        router.publicGet("jsf/rfws/image/getAppLogo", r -> {
            int colour = Integer.parseInt(store.settingText("appLogoColor", "1565C0"), 16);
            return Response.png(Png.badge(96, colour, 0xFFC107));
        });
    }
}

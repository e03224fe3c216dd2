/*
 * Stand-in for the ERP server the app talks to (its "jsf/rfws" web services): test/dev use only.
 * image / file / attach paths of the shared screens (signature pad, rich editor, image viewer,
 * attachments): image/getImageCriteria, image/uploadImage, image/getImage/{imgKey},
 * file/uploadFile, attach/getAttachCriteria, attach/getAttachSetting.
 * Limits and stored images come from the data file ("settings": "imageCriteria", "attachCriteria",
 * "images"); uploads are kept in memory and can be read back (uploads()).
 */
package com.zaldator.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaRoutes implements Routes {

    /** One stored upload: the code the server answered with, its name, bytes and owner. */
    public static final class Upload {
        public final String code;
        public final String name;
        public final byte[] bytes;
        public final long uid;

        Upload(String code, String name, byte[] bytes, long uid) {
            this.code = code;
            this.name = name;
            this.bytes = bytes;
            this.uid = uid;
        }
    }

    private static final Map<String, Upload> UPLOADS = new LinkedHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    /** What the app uploaded to the last started server, oldest first. */
    public static List<Upload> uploads() {
        synchronized (UPLOADS) {
            return new ArrayList<>(UPLOADS.values());
        }
    }

    @Override
    public void register(Router router, DataStore store) {
        synchronized (UPLOADS) {
            UPLOADS.clear(); // a new server starts with the data file's images only
        }
        // "images": code -> colour (hex): stored product / form pictures, PNGs made in code
        for (Map.Entry<String, Object> e : criteria(store, "images").entrySet()) {
            int colour = Integer.parseInt(String.valueOf(e.getValue()), 16);
            put(new Upload(e.getKey(), e.getKey() + ".png", Png.badge(96, colour, 0xFFFFFF), 0));
        }
        // HttpRequest.fetchOrderedSettings: the image limits (types, size) the app checks first.
        router.get("jsf/rfws/image/getImageCriteria", r -> Response.json(criteria(store, "imageCriteria")));

        // HttpRequest.uploadFileText: octet-stream body + imgName; the answer is the image code
        // (text) that image/getImage/{code} and the imageServlet serve back.
        router.post("jsf/rfws/image/uploadImage", r -> {
            String name = r.query("imgName");
            check(store, "imageCriteria", name, r.body, "imgFileTypes", "imgSize", "imgSizeUnit");
            String code = "IMG" + NEXT_ID.incrementAndGet();
            put(new Upload(code, name, r.body, r.uid()));
            return Response.text(code);
        });

        // HttpRequest.fetchRawByCode / ImgKeyPictureActivity (Glide): the stored image.
        router.get("jsf/rfws/image/getImage/{imgKey}", r -> image(r.pathParam("imgKey")));
        router.get("jsf/imageServlet", r -> image(r.query("code")));

        // HttpRequest.uploadFileId: octet-stream body + fileName; the answer is the new file id.
        router.post("jsf/rfws/file/uploadFile", r -> {
            String name = r.query("fileName");
            check(store, "attachCriteria", name, r.body, "fileTypes", "fileSize", "fileSizeUnit");
            long id = NEXT_ID.incrementAndGet();
            put(new Upload(String.valueOf(id), name, r.body, r.uid()));
            return Response.text(String.valueOf(id));
        });

        // HttpRequest.fetchAttachModuleData: limits and settings of a module's attachments.
        router.get("jsf/rfws/attach/getAttachCriteria", r -> {
            requireModule(r);
            return Response.json(criteria(store, "attachCriteria"));
        });
        router.get("jsf/rfws/attach/getAttachSetting", r -> {
            String module = requireModule(r);
            Map<String, Object> settings = criteria(store, "attachSetting");
            Object own = settings.get(module);
            return Response.json(own instanceof Map ? own : settings.getOrDefault("default", Json.obj()));
        });
    }

    private static String requireModule(Request r) {
        String module = r.query("module");
        if (module == null || module.isEmpty()) {
            throw ApiError.badRequest("core_module_missing", "module is required");
        }
        return module;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> criteria(DataStore store, String key) {
        Object o = store.setting(key);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static void put(Upload upload) {
        synchronized (UPLOADS) {
            UPLOADS.put(upload.code, upload);
        }
    }

    private static Response image(String code) {
        Upload upload;
        synchronized (UPLOADS) {
            upload = code == null ? null : UPLOADS.get(code);
        }
        if (upload == null) {
            throw ApiError.notFound("Image not found: " + code);
        }
        return Response.png(upload.bytes);
    }

    /** The server refuses what the app should have refused: an empty body, a type or size out of the limits. */
    private static void check(DataStore store, String key, String name, byte[] body,
                              String typesKey, String sizeKey, String unitKey) {
        if (name == null || name.isEmpty() || body == null || body.length == 0) {
            throw ApiError.badRequest("core_upload_empty", "Nothing to upload");
        }
        Map<String, Object> c = criteria(store, key);
        String types = String.valueOf(c.getOrDefault(typesKey, ""));
        int dot = name.lastIndexOf('.');
        if (!types.isEmpty() && dot >= 0) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            boolean ok = false;
            for (String t : types.split("[,;\\s]+")) {
                if (t.replace(".", "").equalsIgnoreCase(ext)) {
                    ok = true;
                }
            }
            if (!ok) {
                throw ApiError.badRequest("core_upload_type", "File type not allowed: " + ext);
            }
        }
        long size = Json.num(c, sizeKey, 0L);
        String unit = String.valueOf(c.getOrDefault(unitKey, "KB"));
        long max = "MB".equals(unit) ? size * 1024 * 1024 : "KB".equals(unit) ? size * 1024 : size;
        if (size > 0 && body.length > max) {
            throw ApiError.badRequest("core_upload_size", "File size exceeds the allowed " + size + " " + unit);
        }
    }
}

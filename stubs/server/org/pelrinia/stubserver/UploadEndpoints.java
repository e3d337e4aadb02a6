package org.pelrinia.stubserver;

import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.pelrinia.stubserver.StubServer.error;
import static org.pelrinia.stubserver.StubServer.map;
import static org.pelrinia.stubserver.StubServer.ok;

/**
 * Stand-in server endpoint for the app's image uploads (lib/net Upload*TxImage): POST upload/image
 * with the image in base64, its file name and kind. The image is kept in memory under a new path
 * and its URL (and thumbnail URL) come back; GET upload/files/... sends it back. The default avatar, a plain
 * picture of one colour, is stored there too: a user who has set none has that one.
 */
public class UploadEndpoints implements Endpoints {

    /** The path of the default avatar. */
    static final String DEFAULT_AVATAR = "upload/files/0/avatar.png";

    /** The uploaded images, by the path of their URL. */
    public static class Images {
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    }

    @Override
    public void register(StubServer server) {
        server.state(Images.class).files.put(DEFAULT_AVATAR, Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOoWv4AK2IYWhIAAzaAQYiluzoAAAAASUVORK5CYII="));
        server.userRoute("POST", "upload/image", request -> {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(request.get("image") == null ? "" : request.get("image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) return error(1001, "图片为空");
            String name = request.get("name") == null ? "image.jpg" : request.get("name");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String path = "upload/files/" + request.getInt("type", 0) + "/" + server.nextId() + ext;
            server.state(Images.class).files.put(path, image);
            return ok(map("url", server.baseUrl() + path, "thumb", server.baseUrl() + path + "?thumb=1"));
        });

        // A stored upload (the thumbnail is the picture itself), open to image loaders without a log-in.
        server.route("GET", "upload/files/{type}/{name}", request -> {
            byte[] image = server.state(Images.class).files.get("upload/files/" + request.get("type") + "/" + request.get("name"));
            return image == null ? error(404, "文件不存在") : map("file", image);
        });
    }
}

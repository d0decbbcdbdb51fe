/*
 * Stands in for the native side of the photo engines (libgojni.so, gomobile bindings of a Go package
 * "photo" whose source and library can't be had): Robolectric shadows of the native methods of
 * src/main/java/photo, which stay as they are. Listed in src/test/resources/robolectric.properties,
 * so the tests and the start command both use them. Each object holds its fields; each engine call
 * answers with its input image (PhotoResponse.imageURL, path style) once it can fetch it, the video
 * calls with the stub server's placeholder clip, and an input that isn't a stored object (or isn't
 * an image) with the engine's error field (errorMsg). The other data classes (AliResponse, BaiduResponse, Baidu tokens,
 * ImageScoreData) no job uses keep Robolectric's default answers (0 / null).
 */
package enginestub;

import com.selmevex.tools.picfix.config.Config;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import photo.*;
import stubserver.StubServer;

public final class Engines {
    private static final AtomicInteger refnums = new AtomicInteger();
    /** The engine calls made, "name arg1 arg2 ...", for the tests to read. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private Engines() {}

    static PhotoResponse answer(boolean video, String call, Object... args) {
        StringBuilder line = new StringBuilder(call);
        for (Object a : args) line.append(' ').append(a);
        calls.add(line.toString());
        // A null first argument becomes an empty URL, which fetchable rejects, so the answer
        // carries errorMsg instead of a thrown exception; no provider is contacted on any path.
        String url = args[0] == null ? "" : StubServer.pathStyle(args[0].toString());
        PhotoResponse r = new PhotoResponse();
        r.setRequestId(Integer.toString(refnums.incrementAndGet()));
        if (!fetchable(url)) r.setErrorMsg("InvalidImage.Download: 图片无法下载 " + args[0]);
        else if (video) r.setVideo(Config.SERVER_URL + "placeholder.mp4");
        else r.setImageURL(url);
        return r;
    }

    /** The input can be downloaded and is an image. */
    private static boolean fetchable(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Only a 200 whose body ImageIO can decode passes, so a downloadable input in a format
            // the JDK has no reader for, such as WebP, also gets the error answer.
            try { return c.getResponseCode() == 200 && ImageIO.read(c.getInputStream()) != null; } finally { c.disconnect(); }
        } catch (Exception e) {
            return false;
        }
    }

    @Implements(value = PhotoResponse.class, isInAndroidSdk = false)
    public static class ShadowPhotoResponse {
        private ImageScoreData score;
        private String image, imageURL, video, requestId, errorMsg;
        /**
         * Returns a number from the counter shared with request ids instead of creating a Go
         * object; the fields below live only in this shadow, so nothing set here reaches any
         * provider.
         */
        @Implementation protected static int __New() { return refnums.incrementAndGet(); }
        @Implementation protected ImageScoreData getScore() { return score; }
        @Implementation protected void setScore(ImageScoreData v) { score = v; }
        @Implementation protected String getImage() { return image; }
        @Implementation protected void setImage(String v) { image = v; }
        @Implementation protected String getImageURL() { return imageURL; }
        @Implementation protected void setImageURL(String v) { imageURL = v; }
        @Implementation protected String getVideo() { return video; }
        @Implementation protected void setVideo(String v) { video = v; }
        @Implementation protected String getRequestId() { return requestId; }
        @Implementation protected void setRequestId(String v) { requestId = v; }
        @Implementation protected String getErrorMsg() { return errorMsg; }
        @Implementation protected void setErrorMsg(String v) { errorMsg = v; }
    }

    @Implements(value = Rectangle.class, isInAndroidSdk = false)
    public static class ShadowRectangle {
        private long width, top, height, left;
        @Implementation protected static int __New() { return refnums.incrementAndGet(); }
        @Implementation protected long getWidth() { return width; }
        @Implementation protected void setWidth(long v) { width = v; }
        @Implementation protected long getTop() { return top; }
        @Implementation protected void setTop(long v) { top = v; }
        @Implementation protected long getHeight() { return height; }
        @Implementation protected void setHeight(long v) { height = v; }
        @Implementation protected long getLeft() { return left; }
        @Implementation protected void setLeft(long v) { left = v; }
    }

    @Implements(value = AliEngine.class, isInAndroidSdk = false)
    public static class ShadowAliEngine {
        private String accessKeyID, accessKeySercet, scheme, regionID;
        @Implementation protected static int __New() { return refnums.incrementAndGet(); }
        @Implementation protected String getAccessKeyID() { return accessKeyID; }
        @Implementation protected void setAccessKeyID(String v) { accessKeyID = v; }
        @Implementation protected String getAccessKeySercet() { return accessKeySercet; }
        @Implementation protected void setAccessKeySercet(String v) { accessKeySercet = v; }
        @Implementation protected String getScheme() { return scheme; }
        @Implementation protected void setScheme(String v) { scheme = v; }
        @Implementation protected String getRegionID() { return regionID; }
        @Implementation protected void setRegionID(String v) { regionID = v; }
        @Implementation protected PhotoResponse enhanceFace(String image) { return answer(false, "enhanceFace", image); }
        @Implementation protected PhotoResponse enhanceImageColor(String image, String model, String bg) { return answer(false, "enhanceImageColor", image, model, bg); }
        @Implementation protected PhotoResponse erasePerson(String image, String position) { return answer(false, "erasePerson", image, position); }
        @Implementation protected PhotoResponse generateHumanAnimeStyle(String image, String effect) { return answer(false, "generateHumanAnimeStyle", image, effect); }
        @Implementation protected PhotoResponse generateHumanSketchStyle(String image) { return answer(false, "generateHumanSketchStyle", image); }
        @Implementation protected PhotoResponse imitatePhotoStyle(String image, String style) { return answer(false, "imitatePhotoStyle", image, style); }
        @Implementation protected PhotoResponse makeSuperResolutionImage(String image, String name, String level) { return answer(false, "makeSuperResolutionImage", image, name, level); }
        @Implementation protected PhotoResponse mergeImageFace(String target, String source) { return answer(false, "mergeImageFace", target, source); }
        @Implementation protected PhotoResponse segmentBody(String image, String depth) { return answer(false, "segmentBody", image, depth); }
        @Implementation protected PhotoResponse segmentCommonImage(String image) { return answer(false, "segmentCommonImage", image); }
        @Implementation protected PhotoResponse segmentHDBody(String image) { return answer(false, "segmentHDBody", image); }
    }

    @Implements(value = BaiduEngine.class, isInAndroidSdk = false)
    public static class ShadowBaiduEngine {
        @Implementation protected static int __New() { return refnums.incrementAndGet(); }
        /**
         * The token is neither checked nor written to calls, so an empty or expired token still
         * gets the input image back.
         */
        @Implementation protected PhotoResponse colourize(String image, String token) { return answer(false, "colourize", image); }
        @Implementation protected PhotoResponse contrastEnhance(String image, String token) { return answer(false, "contrastEnhance", image); }
        @Implementation protected PhotoResponse dehaze(String image, String token) { return answer(false, "dehaze", image); }
        @Implementation protected PhotoResponse imageDefinitionEnhance(String image, String token) { return answer(false, "imageDefinitionEnhance", image); }
        @Implementation protected PhotoResponse inpainting(String image, String token, Rectangle area) { return answer(false, "inpainting", image, area); }
        @Implementation protected PhotoResponse mergeImageFace(String template, String user, String token) { return answer(false, "mergeImageFace", template, user); }
        @Implementation protected PhotoResponse stretchRestore(String image, String token) { return answer(false, "stretchRestore", image); }
        @Implementation protected PhotoResponse styleTrans(String image, String style, String token) { return answer(false, "styleTrans", image, style); }
    }

    @Implements(value = TencentEngine.class, isInAndroidSdk = false)
    public static class ShadowTencentEngine {
        private String secretID, secretKey, region;
        @Implementation protected static int __New() { return refnums.incrementAndGet(); }
        @Implementation protected String getSecretID() { return secretID; }
        @Implementation protected void setSecretID(String v) { secretID = v; }
        @Implementation protected String getSecretKey() { return secretKey; }
        @Implementation protected void setSecretKey(String v) { secretKey = v; }
        @Implementation protected String getRegion() { return region; }
        @Implementation protected void setRegion(String v) { region = v; }
        @Implementation protected PhotoResponse changeAgePic(String image, long level) { return answer(false, "changeAgePic", image, level); }
        @Implementation protected PhotoResponse swapGenderPic(String image, long style) { return answer(false, "swapGenderPic", image, style); }
    }

    @Implements(value = VolcEngine.class, isInAndroidSdk = false)
    public static class ShadowVolcEngine {
        private String accessKey, secretKey;
        @Implementation protected static int __New() { return refnums.incrementAndGet(); }
        @Implementation protected String getAccessKey() { return accessKey; }
        @Implementation protected void setAccessKey(String v) { accessKey = v; }
        @Implementation protected String getSecretKey() { return secretKey; }
        @Implementation protected void setSecretKey(String v) { secretKey = v; }
        @Implementation protected PhotoResponse dollyZoom(String image) { return answer(true, "dollyZoom", image); }
        @Implementation protected PhotoResponse eyeClose2Open(String image) { return answer(false, "eyeClose2Open", image); }
        @Implementation protected PhotoResponse gameCartoon3D(String image) { return answer(false, "gameCartoon3D", image); }
        @Implementation protected PhotoResponse hairStyle(String image, String style) { return answer(false, "hairStyle", image, style); }
        @Implementation protected PhotoResponse imageAnimation(String image) { return answer(true, "imageAnimation", image); }
        @Implementation protected PhotoResponse imageFlow(String image) { return answer(true, "imageFlow", image); }
        /**
         * Sets no score: getScore on this answer gives null, and the input comes back in imageURL
         * as with the image calls.
         */
        @Implementation protected PhotoResponse imageScore(String image) { return answer(false, "imageScore", image); }
    }
}

/*
 * Wraps a response record held by the Go runtime through go.Seq. Each instance keeps only an
 * integer reference, and every getter and setter is a native call that reads or writes that
 * object's score, image, image URL, video, request id or error message. The public constructor
 * allocates a fresh object through __New, while the package-private one wraps a reference passed
 * in from native code. Equality, hashing and printing all read through the same native getters, so
 * they reflect the current field values.
 */
package photo;

import go.Seq;

public final class PhotoResponse implements Seq.Proxy {
    static {
        Photo.touch();
    }

    /**
     * Names the Go-side object; it is fixed for the proxy's lifetime and used implicitly by every
     * native accessor.
     */
    private final int refnum;

    /**
     * Records one more use of refnum with Seq for this proxy, then returns the same number.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing reference without allocating one; trackGoRef registers refnum with Seq
     * against this proxy.
     */
    PhotoResponse(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public PhotoResponse() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native ImageScoreData getScore();
    public final native void setScore(ImageScoreData v);

    public final native String getImage();
    public final native void setImage(String v);

    public final native String getImageURL();
    public final native void setImageURL(String v);

    public final native String getVideo();
    public final native void setVideo(String v);

    public final native String getRequestId();
    public final native void setRequestId(String v);

    public final native String getErrorMsg();
    public final native void setErrorMsg(String v);

    /**
     * Fields are compared one by one through the native getters. Two nulls match, and a null never
     * matches a non-null. The refnum is not compared, so two distinct handles holding the same
     * values are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PhotoResponse)) {
            return false;
        }
        PhotoResponse that = (PhotoResponse)o;
        {
            ImageScoreData a = this.getScore();
            ImageScoreData b = that.getScore();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        {
            String a = this.getImage();
            String b = that.getImage();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        {
            String a = this.getImageURL();
            String b = that.getImageURL();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        {
            String a = this.getVideo();
            String b = that.getVideo();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        {
            String a = this.getRequestId();
            String b = that.getRequestId();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        {
            String a = this.getErrorMsg();
            String b = that.getErrorMsg();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        return true;
    }

    /**
     * Hashes the same six fields that equals checks, in the same order, so equal objects get equal
     * hashes.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.getScore(), this.getImage(), this.getImageURL(), this.getVideo(), this.getRequestId(), this.getErrorMsg()});
    }

    /**
     * Every field, including the last, is followed by a comma, and null fields print as null, e.g.
     * PhotoResponse{Score:null,Image:x,...,ErrorMsg:null,}.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PhotoResponse").append("{");
        b.append("Score:").append(this.getScore()).append(",");
        b.append("Image:").append(this.getImage()).append(",");
        b.append("ImageURL:").append(this.getImageURL()).append(",");
        b.append("Video:").append(this.getVideo()).append(",");
        b.append("RequestId:").append(this.getRequestId()).append(",");
        b.append("ErrorMsg:").append(this.getErrorMsg()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}

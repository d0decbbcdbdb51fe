/*
 * Wraps a Go-held access key and secret key pair and offers seven image operations. Each operation
 * is a native call that takes the image string, plus a style name for hairStyle, and returns a
 * PhotoResponse proxy. The keys are stored on the referenced Go object. Equality, hashing and
 * printing read them back through the native getters.
 */
package photo;

import go.Seq;

public final class VolcEngine implements Seq.Proxy {
    static {
        Photo.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a reference supplied by native code instead of allocating a new object.
     */
    VolcEngine(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public VolcEngine() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getAccessKey();
    public final native void setAccessKey(String v);

    public final native String getSecretKey();
    public final native void setSecretKey(String v);

    public native PhotoResponse dollyZoom(String image);

    public native PhotoResponse eyeClose2Open(String image);

    public native PhotoResponse gameCartoon3D(String image);

    /**
     * This is the only operation taking a second argument: the style name passed alongside the
     * image.
     */
    public native PhotoResponse hairStyle(String image, String styleName);

    public native PhotoResponse imageAnimation(String image);

    public native PhotoResponse imageFlow(String image);

    public native PhotoResponse imageScore(String image);

    /**
     * Equal when both keys match, with null matching only null. The refnum is not considered.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof VolcEngine)) {
            return false;
        }
        VolcEngine that = (VolcEngine)o;
        {
            String a = this.getAccessKey();
            String b = that.getAccessKey();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        {
            String a = this.getSecretKey();
            String b = that.getSecretKey();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        return true;
    }

    /**
     * Hashes the two keys in the same order equals compares them.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.getAccessKey(), this.getSecretKey()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("VolcEngine").append("{");
        b.append("AccessKey:").append(this.getAccessKey()).append(",");
        b.append("SecretKey:").append(this.getSecretKey()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}

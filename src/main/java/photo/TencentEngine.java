/*
 * Wraps a Go-held object carrying a secret id, a secret key and a region. changeAgePic and
 * swapGenderPic are native calls on that object. Each takes an image string plus a 64-bit level or
 * style and returns a PhotoResponse proxy. The three strings live on the referenced Go object
 * rather than in Java fields. They are read back through native getters whenever equality, hashing
 * or printing needs them.
 */
package photo;

import go.Seq;

public final class TencentEngine implements Seq.Proxy {
    static {
        // Forces Photo to initialize before any native method of this class is invoked.
        Photo.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an already existing reference and registers it with Seq against this proxy.
     */
    TencentEngine(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public TencentEngine() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native String getSecretID();
    public final native void setSecretID(String v);

    public final native String getSecretKey();
    public final native void setSecretKey(String v);

    public final native String getRegion();
    public final native void setRegion(String v);

    /**
     * The returned PhotoResponse is itself a handle, so its fields are read through further native
     * calls.
     */
    public native PhotoResponse changeAgePic(String image, long level);

    public native PhotoResponse swapGenderPic(String image, long style);

    /**
     * Two engines are equal when all three strings match, where null matches only null. The refnum
     * is ignored.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof TencentEngine)) {
            return false;
        }
        TencentEngine that = (TencentEngine)o;
        {
            String a = this.getSecretID();
            String b = that.getSecretID();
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
        {
            String a = this.getRegion();
            String b = that.getRegion();
            if (a == null) {
                if (b != null) { return false; }
            } else {
                if (!a.equals(b)) { return false; }
            }
        }
        return true;
    }

    /**
     * Hashes the same three strings that equals compares, keeping the equals and hashCode
     * contract.
     */
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.getSecretID(), this.getSecretKey(), this.getRegion()});
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("TencentEngine").append("{");
        b.append("SecretID:").append(this.getSecretID()).append(",");
        b.append("SecretKey:").append(this.getSecretKey()).append(",");
        b.append("Region:").append(this.getRegion()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}

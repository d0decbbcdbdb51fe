/*
 * Wraps a rectangle record held by the Go runtime through go.Seq. Its width, top, height and left
 * are 64-bit values, and every read or write is a native call on the object named by refnum.
 * Comparing, hashing and printing all use live reads of those four values rather than the proxy's
 * identity.
 */
package photo;

import go.Seq;

public final class Rectangle implements Seq.Proxy {
    static {
        Photo.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps a reference that native code already holds rather than allocating a new object.
     */
    Rectangle(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public Rectangle() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    public final native long getWidth();
    public final native void setWidth(long v);

    public final native long getTop();
    public final native void setTop(long v);

    public final native long getHeight();
    public final native void setHeight(long v);

    public final native long getLeft();
    public final native void setLeft(long v);

    /**
     * Plain long comparisons suffice here because primitives cannot be null. Any differing
     * coordinate makes the result false.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Rectangle)) {
            return false;
        }
        Rectangle that = (Rectangle)o;
        {
            long a = this.getWidth();
            long b = that.getWidth();
            if (a != b) { return false; }
        }
        {
            long a = this.getTop();
            long b = that.getTop();
            if (a != b) { return false; }
        }
        {
            long a = this.getHeight();
            long b = that.getHeight();
            if (a != b) { return false; }
        }
        {
            long a = this.getLeft();
            long b = that.getLeft();
            if (a != b) { return false; }
        }
        return true;
    }

    @Override public int hashCode() {
        // Each long is boxed to Long for Arrays.hashCode, so the hash depends only on the four
        // values and their order.
        return java.util.Arrays.hashCode(new Object[] {this.getWidth(), this.getTop(), this.getHeight(), this.getLeft()});
    }

    /**
     * For width 3, top 0, height 2 and left 1 this yields
     * Rectangle{Width:3,Top:0,Height:2,Left:1,}, with a trailing comma before the brace.
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Rectangle").append("{");
        b.append("Width:").append(this.getWidth()).append(",");
        b.append("Top:").append(this.getTop()).append(",");
        b.append("Height:").append(this.getHeight()).append(",");
        b.append("Left:").append(this.getLeft()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}

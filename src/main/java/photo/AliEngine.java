/*
 * Wraps a native engine object behind an integer reference and exposes four string settings plus
 * image operations that each return a PhotoResponse, all implemented natively. Loading the class
 * first initialises Photo, so native setup is done before any call. Equality, hashing and the text
 * form read the four settings through the native getters on every call, not from Java fields.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class AliEngine implements Seq.Proxy {
	static {
		// Runs Photo's static initialiser, which calls Seq.touch and the native _init, before any
		// constructor or native method here can run.
		Photo.touch();
	}

	/**
	 * Number that Seq tracks for this proxy; it is fixed once either constructor sets it.
	 */
	private final int refnum;

	@Override
	public final int incRefnum() {
		// Records one more reference with Seq for this proxy before the number is returned to the
		// caller.
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Adopts an already existing native object by its number; being package-private, only this
	 * package can build such a wrapper.
	 */
	AliEngine(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public AliEngine() {
		// Asks native code for a fresh object, keeps its number, then registers this proxy with
		// Seq for it.
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getAccessKeyID();

	public final native void setAccessKeyID(String v);

	public final native String getAccessKeySercet();

	public final native void setAccessKeySercet(String v);

	public final native String getScheme();

	public final native void setScheme(String v);

	public final native String getRegionID();

	public final native void setRegionID(String v);

	public native PhotoResponse enhanceFace(String imageType);

	public native PhotoResponse enhanceImageColor(String image, String modelName, String backgroundColor);

	public native PhotoResponse erasePerson(String image, String personPosition);

	public native PhotoResponse generateHumanAnimeStyle(String image, String effect);

	public native PhotoResponse generateHumanSketchStyle(String image);

	public native PhotoResponse imitatePhotoStyle(String image, String sourceStyle);

	public native PhotoResponse makeSuperResolutionImage(String image, String name, String level);

	public native PhotoResponse mergeImageFace(String target, String source);

	public native PhotoResponse segmentBody(String image, String depth);

	public native PhotoResponse segmentCommonImage(String image);

	public native PhotoResponse segmentHDBody(String image);

	@Override
	public boolean equals(Object o) {
		// Compares the four settings in order, treating two nulls as equal and stopping at the
		// first difference, so proxies with different refnums are equal when all settings match.
		if (o == null || !(o instanceof AliEngine)) {
			return false;
		}
		AliEngine that = (AliEngine) o;
		boolean eq = true;
		{
			String thisAccessKeyID = this.getAccessKeyID();
			String thatAccessKeyID = that.getAccessKeyID();
			eq = (thisAccessKeyID == null) ? (thatAccessKeyID == null) : thisAccessKeyID.equals(thatAccessKeyID);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisAccessKeySercet = this.getAccessKeySercet();
			String thatAccessKeySercet = that.getAccessKeySercet();
			eq = (thisAccessKeySercet == null) ? (thatAccessKeySercet == null)
					: thisAccessKeySercet.equals(thatAccessKeySercet);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisScheme = this.getScheme();
			String thatScheme = that.getScheme();
			eq = (thisScheme == null) ? (thatScheme == null) : thisScheme.equals(thatScheme);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisRegionID = this.getRegionID();
			String thatRegionID = that.getRegionID();
			eq = (thisRegionID == null) ? (thatRegionID == null) : thisRegionID.equals(thatRegionID);
		}
		if (eq == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same four values that equals compares, and each getter call crosses into
		// native code.
		return Arrays.hashCode(new Object[] { getAccessKeyID(), getAccessKeySercet(), getScheme(), getRegionID() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("AliEngine").append("{");
		b.append("AccessKeyID:").append(getAccessKeyID()).append(",");
		b.append("AccessKeySercet:").append(getAccessKeySercet()).append(",");
		b.append("Scheme:").append(getScheme()).append(",");
		b.append("RegionID:").append(getRegionID()).append(",");
		return b.append("}").toString();
	}
}

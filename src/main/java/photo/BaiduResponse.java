/*
 * Wraps a native result record of a long log id, an image string and an error message, with
 * equality, hashing and the text form derived from these three fields through native getters.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class BaiduResponse implements Seq.Proxy {
	static {
		Photo.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	BaiduResponse(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public BaiduResponse() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native long getLogId();

	public final native void setLogId(long v);

	public final native String getImage();

	public final native void setImage(String v);

	public final native String getErrorMsg();

	public final native void setErrorMsg(String v);

	@Override
	public boolean equals(Object o) {
		// Log ids must match exactly before the image and error strings are compared, each
		// null-safe; proxies of different native objects with equal values compare equal.
		if (o == null || !(o instanceof BaiduResponse)) {
			return false;
		}
		BaiduResponse that = (BaiduResponse) o;
		boolean eq = true;
		{
			long thisLogId = this.getLogId();
			long thatLogId = that.getLogId();
			eq = (thisLogId == thatLogId);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisImage = this.getImage();
			String thatImage = that.getImage();
			eq = (thisImage == null) ? (thatImage == null) : thisImage.equals(thatImage);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisErrorMsg = this.getErrorMsg();
			String thatErrorMsg = that.getErrorMsg();
			eq = (thisErrorMsg == null) ? (thatErrorMsg == null) : thisErrorMsg.equals(thatErrorMsg);
		}
		if (eq == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The log id is boxed to Long; for example, log id 5 with a null image and message gives
		// ((31+5)*31)*31 = 34596.
		return Arrays.hashCode(new Object[] { getLogId(), getImage(), getErrorMsg() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BaiduResponse").append("{");
		// Prints, for example, BaiduResponse{LogId:5,Image:null,ErrorMsg:null,}.
		b.append("LogId:").append(getLogId()).append(",");
		b.append("Image:").append(getImage()).append(",");
		b.append("ErrorMsg:").append(getErrorMsg()).append(",");
		return b.append("}").toString();
	}
}

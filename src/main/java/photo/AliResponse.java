/*
 * Wraps a native response object that holds one request id string, with equality, hashing and the
 * text form all built on that id.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class AliResponse implements Seq.Proxy {
	static {
		Photo.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	AliResponse(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public AliResponse() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getRequestId();

	public final native void setRequestId(String v);

	@Override
	public boolean equals(Object o) {
		// Equal when both request ids are null or are equal strings, whatever the refnums.
		if (o == null || !(o instanceof AliResponse)) {
			return false;
		}
		AliResponse that = (AliResponse) o;
		boolean eq = true;
		{
			String thisRequestId = this.getRequestId();
			String thatRequestId = that.getRequestId();
			eq = (thisRequestId == null) ? (thatRequestId == null) : thisRequestId.equals(thatRequestId);
		}
		if (eq == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode of one element is 31 plus the id's hash, or 31 when the id is null.
		return Arrays.hashCode(new Object[] { getRequestId() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("AliResponse").append("{");
		// A trailing comma follows the field, so an id of abc gives AliResponse{RequestId:abc,}.
		b.append("RequestId:").append(getRequestId()).append(",");
		return b.append("}").toString();
	}
}

/*
 * Wraps a native reply that carries an error message and a nested BaiduOauthToken, and compares,
 * hashes and prints by value through both levels.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class BaiduTokenResponse implements Seq.Proxy {
	static {
		Photo.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	BaiduTokenResponse(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public BaiduTokenResponse() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getErrorMsg();

	public final native void setErrorMsg(String v);

	/**
	 * The token comes back as a BaiduOauthToken proxy, and equals, hashCode and toString below
	 * rely on that proxy's own value-based methods.
	 */
	public final native BaiduOauthToken getData();

	public final native void setData(BaiduOauthToken v);

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof BaiduTokenResponse)) {
			return false;
		}
		BaiduTokenResponse that = (BaiduTokenResponse) o;
		boolean eq = true;
		{
			String thisErrorMsg = this.getErrorMsg();
			String thatErrorMsg = that.getErrorMsg();
			eq = (thisErrorMsg == null) ? (thatErrorMsg == null) : thisErrorMsg.equals(thatErrorMsg);
		}
		if (eq == false) {
			return false;
		}
		{
			BaiduOauthToken thisData = this.getData();
			BaiduOauthToken thatData = that.getData();
			// Delegates to BaiduOauthToken.equals, so tokens match by their six fields rather than
			// by native object.
			eq = (thisData == null) ? (thatData == null) : thisData.equals(thatData);
		}
		if (eq == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { getErrorMsg(), getData() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BaiduTokenResponse").append("{");
		b.append("ErrorMsg:").append(getErrorMsg()).append(",");
		// Nests the token's own text, as in
		// BaiduTokenResponse{ErrorMsg:null,Data:BaiduOauthToken{...},}, or prints Data:null when
		// the token is null.
		b.append("Data:").append(getData()).append(",");
		return b.append("}").toString();
	}
}

/*
 * Wraps a native OAuth token record with five string fields and one long expiry value, all read
 * and written through native accessors. Equality, hashing and the text form walk the six fields in
 * the same order, and each read crosses into native code. Instances serve as the data of a
 * BaiduTokenResponse.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class BaiduOauthToken implements Seq.Proxy {
	static {
		// Forces Photo's native setup to run before any native accessor here can be reached.
		Photo.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Adopts a native object by its number, whereas the public no-argument constructor allocates a
	 * new one.
	 */
	BaiduOauthToken(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public BaiduOauthToken() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getRefreshToken();

	public final native void setRefreshToken(String v);

	public final native long getExpiresIn();

	public final native void setExpiresIn(long v);

	public final native String getSessionKey();

	public final native void setSessionKey(String v);

	public final native String getAccessToken();

	public final native void setAccessToken(String v);

	public final native String getScope();

	public final native void setScope(String v);

	public final native String getSessionSecret();

	public final native void setSessionSecret(String v);

	@Override
	public boolean equals(Object o) {
		// Compares field by field: strings match when both are null or equal, and ExpiresIn uses
		// plain long equality; the first mismatch returns false without reading later fields.
		if (o == null || !(o instanceof BaiduOauthToken)) {
			return false;
		}
		BaiduOauthToken that = (BaiduOauthToken) o;
		boolean eq = true;
		{
			String thisRefreshToken = this.getRefreshToken();
			String thatRefreshToken = that.getRefreshToken();
			eq = (thisRefreshToken == null) ? (thatRefreshToken == null) : thisRefreshToken.equals(thatRefreshToken);
		}
		if (eq == false) {
			return false;
		}
		{
			long thisExpiresIn = this.getExpiresIn();
			long thatExpiresIn = that.getExpiresIn();
			eq = (thisExpiresIn == thatExpiresIn);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisSessionKey = this.getSessionKey();
			String thatSessionKey = that.getSessionKey();
			eq = (thisSessionKey == null) ? (thatSessionKey == null) : thisSessionKey.equals(thatSessionKey);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisAccessToken = this.getAccessToken();
			String thatAccessToken = that.getAccessToken();
			eq = (thisAccessToken == null) ? (thatAccessToken == null) : thisAccessToken.equals(thatAccessToken);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisScope = this.getScope();
			String thatScope = that.getScope();
			eq = (thisScope == null) ? (thatScope == null) : thisScope.equals(thatScope);
		}
		if (eq == false) {
			return false;
		}
		{
			String thisSessionSecret = this.getSessionSecret();
			String thatSessionSecret = that.getSessionSecret();
			eq = (thisSessionSecret == null) ? (thatSessionSecret == null) : thisSessionSecret.equals(thatSessionSecret);
		}
		if (eq == false) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// ExpiresIn is boxed to Long, whose hash folds the high and low 32 bits, so a value of
		// 3600 has zero high bits and hashes to 3600.
		return Arrays.hashCode(new Object[] { getRefreshToken(), getExpiresIn(), getSessionKey(), getAccessToken(), getScope(), getSessionSecret() });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BaiduOauthToken").append("{");
		// Prints all six fields in the same order as equals, each followed by a comma, with nulls
		// shown as the word null.
		b.append("RefreshToken:").append(getRefreshToken()).append(",");
		b.append("ExpiresIn:").append(getExpiresIn()).append(",");
		b.append("SessionKey:").append(getSessionKey()).append(",");
		b.append("AccessToken:").append(getAccessToken()).append(",");
		b.append("Scope:").append(getScope()).append(",");
		b.append("SessionSecret:").append(getSessionSecret()).append(",");
		return b.append("}").toString();
	}
}

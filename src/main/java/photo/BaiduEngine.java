/*
 * Wraps a native engine with no readable fields; its eight image operations each take an access
 * token and return a PhotoResponse from native code.
 */
package photo;

import go.Seq;

import java.util.Arrays;

public final class BaiduEngine implements Seq.Proxy {
	static {
		Photo.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	BaiduEngine(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public BaiduEngine() {
		// Asks native code for a new engine and registers the proxy with Seq under the returned
		// number.
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public native PhotoResponse colourize(String image, String accessToken);

	public native PhotoResponse contrastEnhance(String image, String accessToken);

	public native PhotoResponse dehaze(String image, String accessToken);

	public native PhotoResponse imageDefinitionEnhance(String image, String accessToken);

	public native PhotoResponse inpainting(String image, String accessToken, Rectangle other);

	public native PhotoResponse mergeImageFace(String templateImage, String userImage, String accessToken);

	public native PhotoResponse stretchRestore(String image, String accessToken);

	public native PhotoResponse styleTrans(String image, String styleName, String accessToken);

	@Override
	public boolean equals(Object o) {
		// With no fields to compare, any two BaiduEngine proxies are equal, even for different
		// native objects.
		if (o == null || !(o instanceof BaiduEngine)) {
			return false;
		}
		BaiduEngine that = (BaiduEngine) o;
		return true;
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which matches
		// equals.
		return Arrays.hashCode(new Object[] {  });
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("BaiduEngine").append("{");
		// Always yields BaiduEngine{}.
		return b.append("}").toString();
	}
}

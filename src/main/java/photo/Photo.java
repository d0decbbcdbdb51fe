/*
 * Runs Seq setup and then native initialisation once on class load; other classes trigger it
 * through touch.
 */
package photo;

import go.Seq;

public abstract class Photo {
	public static final String BaiduDomain = "https://aip.baidubce.com/rest/2.0";

	static {
		Seq.touch();
		_init();
	}
	public static void touch() {}
	private static native void _init();

	private Photo() {} // uninstantiable

}

// Stand-in for gomobile's Java runtime class go.Seq (its libgojni native library can't be had on
// a JVM). Only what the generated bindings in package photo use: touch(), the Proxy interface, and
// the reference bookkeeping between Java proxies and Go-side refnums, kept here in Java. The
// native methods of package photo are served separately; nothing here loads a native library.
package go;

import java.util.HashMap;
import java.util.Map;

public class Seq {
    /** A Java object standing for a Go object identified by a refnum. */
    public interface Proxy {
        /** Registers one more reference to the Go object and returns its refnum. */
        int incRefnum();
    }

    /** refnum -> the Java proxy standing for that Go object. */
    private static final Map<Integer, Proxy> proxies = new HashMap<>();
    /** refnum -> references handed out to Go through incGoRef. */
    private static final Map<Integer, Integer> goRefs = new HashMap<>();

    private Seq() {
    }

    /** Forces this class to initialise; there is no native setup to run. */
    public static void touch() {
    }

    /** Counts one more reference to refnum handed to Go by proxy. */
    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        proxies.putIfAbsent(refnum, proxy);
        goRefs.merge(refnum, 1, Integer::sum);
    }

    /** Records proxy as the Java object standing for Go refnum. */
    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        proxies.put(refnum, proxy);
    }
}

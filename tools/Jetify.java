// Rewrites the android.support references of the AARs given as arguments (in.aar out.aar pairs) to AndroidX,
// as Gradle's jetifier does; run by tools/aapt.sh with the jetifier jars that pom.xml copies to target/jetifier.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Pairs up the command-line arguments as input and output files, then passes them all to one
 * processor built from the default jetifier configuration.
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        // Arguments are read two at a time, so a trailing unpaired argument is skipped and no
        // arguments means an empty set.
        for (int i = 0; i + 1 < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        // Every pair is transformed in a single call after the loop.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform2(files, true, false);
    }
}

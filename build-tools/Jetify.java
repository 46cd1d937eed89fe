import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Rewrites AARs built on the android.support libraries to their androidx names (Jetifier, as the Android build
 * does for such dependencies). usage: java -cp JETIFIER_CLASSPATH Jetify.java FILE.aar... ; each file is
 * replaced in place, once (a FILE.aar.jetified marker beside it says it is done).
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        for (String arg : args) {
            File aar = new File(arg);
            File marker = new File(arg + ".jetified");
            if (!aar.isFile() || marker.exists()) continue;
            File out = new File(arg + ".tmp");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            marker.createNewFile();
        }
    }
}

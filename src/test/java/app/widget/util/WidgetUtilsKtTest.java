package app.widget.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetUtilsKtTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zippingADirectoryKeepsSameNamedFilesOfTwoFolders() throws Exception {
        File dir = tmp.newFolder("pkg");
        for (String sub : new String[] {"a", "b"}) {
            File folder = new File(dir, sub);
            folder.mkdir();
            Files.write(new File(folder, "log.txt").toPath(), sub.getBytes());
        }
        File zip = new File(tmp.getRoot(), "out.zip");
        WidgetUtilsKt.zipDirectory(dir.getPath(), zip.getPath());

        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        Collections.sort(names);
        assertEquals(List.of("pkg/a/log.txt", "pkg/b/log.txt"), names);
    }
}

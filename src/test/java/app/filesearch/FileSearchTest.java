/*
 * Plain JUnit test of a recursive search for files by extension over a temporary directory tree.
 */
package app.filesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class FileSearchTest {

    /** Files found by extension in a made tree, nested and upper-case ones too, hidden ones not; a plain file is no directory. */
    @Test
    public void findsFilesByExtension() throws Exception {
        File root = Files.createTempDirectory("search").toFile();
        File sub = new File(root, "sub");
        sub.mkdir();
        // The expected set below shows how names are matched. Case is ignored (B.WAV is found),
        // .hidden.mp3 is skipped, and the file named mp3 has no extension so it is left out.
        for (File f : new File[] {new File(root, "a.mp3"), new File(root, "B.WAV"), new File(root, "notes.txt"),
                new File(sub, "c.mp3"), new File(sub, ".hidden.mp3"), new File(sub, "mp3")}) {
            f.createNewFile();
        }

        List<File> found = FileSearch.listFiles(root, new String[] {"mp3", "wav"});

        Set<String> names = new HashSet<>();
        for (File f : found) {
            names.add(f.getName());
        }
        assertEquals(Set.of("a.mp3", "B.WAV", "c.mp3"), names);
        // The nested c.mp3 is expected to come first in the result.
        assertEquals("c.mp3", found.get(0).getName());
        // A plain file given as the root yields null rather than an empty list.
        assertNull(FileSearch.listFiles(new File(root, "a.mp3"), new String[] {"mp3"}));
    }
}

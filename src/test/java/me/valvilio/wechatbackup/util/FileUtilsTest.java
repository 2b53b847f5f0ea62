/*
 * Checks FileUtils' size and timestamp formatting, its date parsing, and that copying a missing
 * file does not throw.
 */
package me.valvilio.wechatbackup.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void sizesDatesAndBadPathsFollowTheirRules() {
        // 1023.9 is cut to 1023, not rounded; 1536 / 1024 and 1500 / 1000 both give 1.5, in binary
        // and SI units.
        assertEquals("1023 B", FileUtils.formatFileSize(1023.9));
        assertEquals("1.5 KB", FileUtils.formatFileSize(1536, false));
        assertEquals("1.5 kB", FileUtils.formatFileSize(1500, true));
        assertEquals("2.0 GB", FileUtils.formatFileSize(2L << 30, false));
        assertEquals("2026-12-01 10:00:00", FileUtils.formatTimestamp(FileUtils.parseDate("2026-12-01") + 36000000L));
        assertEquals(0, FileUtils.parseDate("yesterday"));
        FileUtils.copyToBackup("file:///no/such/file.jpg");
    }
}

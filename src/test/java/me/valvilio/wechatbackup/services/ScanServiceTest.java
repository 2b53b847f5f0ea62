/*
 * Robolectric test that starts the scan service twice with one intent and checks that it stops
 * itself and stores one row for each of the two seeded files. Storage is a temporary folder made
 * the external storage root before the service runs.
 */
package me.valvilio.wechatbackup.services;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import me.valvilio.wechatbackup.models.WechatResource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScanServiceTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void startedByIntentItScansOnceAndStops() throws Exception {
        // A folder named by 32 hex digits under Tencent/MicroMsg; image2 and sns each get one
        // 10-byte file.
        File account = new File(storage.getRoot(), "Tencent/MicroMsg/0123456789abcdef0123456789abcdef");
        new File(account, "image2").mkdirs();
        new File(account, "sns").mkdirs();
        Files.write(new File(account, "image2/a.jpg").toPath(), new byte[10]);
        Files.write(new File(account, "sns/sight_1").toPath(), new byte[10]);
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanService.class);
        // Robolectric's startService only records the request, so the service is then created and
        // started by hand through a ServiceController.
        assertEquals(ScanService.class.getName(),
                RuntimeEnvironment.getApplication().startService(intent).getClassName());

        ServiceController<ScanService> controller = Robolectric.buildService(ScanService.class, intent).create();
        ScanService service = controller.startCommand(0, 1).get();
        assertTrue(service.scanStarted);
        // A second start arrives while scanStarted is still set.
        controller.startCommand(0, 2);
        // Polls for up to about ten seconds, running main-looper work between sleeps, until the
        // service has called stopSelf.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // After stopping, the flag is cleared and each file gave one row under its type.
        assertFalse(service.scanStarted);
        assertEquals(1, WechatResource.countByType(465));
        assertEquals(1, WechatResource.countByType(505));
    }
}

/*
 * Launches the app and agrees to privacy, then checks that exactly one alarm is due in about five
 * minutes. It then fires that alarm by hand and checks that it is replaced by a single alarm due
 * in about twenty-five minutes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class TrackingAlarmTest {

    private static final long MINUTE = 60_000L;

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void agreedLaunchArmsTheTrackingAlarmThatReArmsItselfEachTimeItFires() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.launch(new Intent());
        AppRun.agreePrivacy();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        assertDue(first, 5 * MINUTE);

        // Sending the PendingIntent does what the alarm firing would. The idle lets the re-arm
        // run.
        first.operation.send();
        AppRun.idle(200);
        // Still one alarm: firing replaces the alarm rather than adding a second.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertDue(alarms.getNextScheduledAlarm(), 25 * MINUTE);
    }

    private static void assertDue(ShadowAlarmManager.ScheduledAlarm alarm, long inMillis) {
        // The delay is measured from the wall clock now and must fall in (inMillis − 60000,
        // inMillis]. For five minutes, that is 240001 to 300000 ms.
        long due = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("due in " + due + " ms", due > inMillis - MINUTE && due <= inMillis);
    }
}

/*
 * Covers two notification paths, and neither starts a backend. One checks that app start leaves a
 * single channel with no sound, vibration or lights. The other posts a push that carries an image
 * and waits until it appears under id 7. Both use the channel pair from
 * NotificationDownloadFactory.getChannel(), whose first element is the channel id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.vipgift.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void appStartCreatesASilentChannel() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<NotificationChannel> channels = manager.getNotificationChannels();

        // Exactly one: any other channel created during app start fails this.
        assertEquals(1, channels.size());
        NotificationChannel channel = channels.get(0);
        assertEquals(NotificationDownloadFactory.getChannel().first, channel.getId());
        assertNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
        assertFalse(channel.shouldShowLights());
    }

    @Test
    public void customPushWithAnImageIsPosted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Newer Android versions require a mutability flag when a PendingIntent is created.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // The image path names a file that does not exist, so the push must still be posted when
        // its image cannot load. Id 7 is looked up below.
        NotificationHelper.getInstance(context).showPushNotification(context, NotificationDownloadFactory.getChannel(), 7,
                intent, "title", "content", "custom title", "custom content", 1, "file:///no/such/image.png", "none");

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Polls for up to 5000 ms because the post is not assumed to be immediate. The assert
        // after it reports the failure if the notification never arrives.
        AppRun.waitFor(() -> shadowOf(manager).getNotification(7) != null, 5000);
        assertNotNull(shadowOf(manager).getNotification(7));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.syvetor.business.download.update.NotificationDownloadFactory;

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

        assertEquals(1, channels.size());
        NotificationChannel channel = channels.get(0);
        assertEquals(NotificationDownloadFactory.getChannel().first, channel.getId());
        assertNull(channel.getSound());
        assertFalse(channel.shouldVibrate());
        assertFalse(channel.shouldShowLights());
    }
}

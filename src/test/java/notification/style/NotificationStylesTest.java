/*
 * Builds notifications with the big-text and image builders from a MessageV3 and fresh builder
 * settings. The big-text builder is expected to copy the content into the big-text extra and the
 * title into the big title. For the image builder, the message gets a banner and an expandable
 * image from a local PNG, the expandable-picture inner style and an advertisement option. The
 * builder must then use the banner layout for both the content view and the big content view. With
 * no banner URL it must leave the content view unset.
 */
package notification.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.notification.model.AdvertisementOption;
import com.meizu.cloud.pushsdk.notification.model.NotificationStyle;
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import notification.resource.NotificationResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStylesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each build gets new settings with only the status bar icon set, so nothing carries over from
     * one build to the next.
     */
    private PushNotificationBuilder settings() {
        PushNotificationBuilder settings = new PushNotificationBuilder();
        settings.setStatusBarIconId(android.R.drawable.stat_notify_chat);
        return settings;
    }

    @Test
    public void bigTextAndImageStylesSetTheirViews() throws Exception {
        MessageV3 message = new MessageV3();
        message.setTitle("Title");
        message.setContent("A long body");
        Notification text = new BigTextNotificationBuilder(context, settings()).build(message, null, null);
        assertEquals("A long body", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Title", text.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());

        // An 8x4 RGB image is written to a temporary PNG whose path is used for both image URLs;
        // deleteOnExit removes it when the JVM ends.
        File png = File.createTempFile("banner", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        NotificationStyle style = new NotificationStyle();
        style.setBannerImageUrl(png.getPath());
        style.setExpandableImageUrl(png.getPath());
        style.setInnerStyle(InnerStyleLayout.EXPANDABLE_PIC.getCode());
        message.setNotificationStyle(style);
        // The advertisement option with an install package is set before the image build; the
        // assertions check only the views.
        AdvertisementOption ad = new AdvertisementOption();
        ad.setAdInstallPackage("com.example.ad");
        message.setAdvertisementOption(ad);
        Notification image = new ImageNotificationBuilder(context, settings()).build(message, null, null);
        assertNotNull(image.contentView);
        assertEquals(NotificationResources.getBannerLayoutId(context), image.contentView.getLayoutId());
        assertNotNull(image.bigContentView);
        assertEquals(NotificationResources.getBannerLayoutId(context), image.bigContentView.getLayoutId());

        // The same message and style, but with the banner URL cleared, must leave contentView
        // null.
        style.setBannerImageUrl(null);
        Notification noBanner = new ImageNotificationBuilder(context, settings()).build(message, null, null);
        assertNull(noBanner.contentView);
    }
}

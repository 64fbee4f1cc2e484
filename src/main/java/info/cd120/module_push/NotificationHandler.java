package info.cd120.module_push;

import android.app.Notification;

import com.umeng.message.entity.UMessage;

/**
 * Handles the messages of one business code, or of every code as the common handler.
 */
public interface NotificationHandler {

    /**
     * Returns the notification to show for the message, or null for the default one.
     */
    Notification getNotification(UMessage uMessage);

    void dealWithCustomAction(UMessage uMessage);
}

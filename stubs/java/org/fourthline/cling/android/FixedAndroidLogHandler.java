// Stand-in for Cling's java.util.logging handler that writes each record to the Android log.
package org.fourthline.cling.android;

import android.util.Log;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

public class FixedAndroidLogHandler extends Handler {

    /**
     * Older Android versions refuse log tags longer than this.
     */
    private static final int MAX_TAG_LENGTH = 23;
    private final Formatter formatter = new SimpleFormatter();

    @Override
    public void publish(LogRecord record) {
        String name = record.getLoggerName() == null ? "" : record.getLoggerName();
        String tag = name.substring(name.lastIndexOf('.') + 1);
        if (tag.length() > MAX_TAG_LENGTH) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        int level = record.getLevel().intValue();
        int priority = level >= Level.SEVERE.intValue() ? Log.ERROR : level >= Level.WARNING.intValue() ? Log.WARN : level >= Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
        String message = formatter.formatMessage(record);
        if (record.getThrown() != null) {
            message += "\n" + Log.getStackTraceString(record.getThrown());
        }
        Log.println(priority, tag, message);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}

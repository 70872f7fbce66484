/*
 * Stand-in for the console's centralized log client, which is not available here: reads the records
 * that the "vea_log" objects of a container hold, adds the console's own alerts, and gives the date
 * helpers of the log filters.
 * A date is typed as MM/dd/yyyy in every locale (the plug-in's DATE_FORMAT "mm/dd/yyyy") and is a
 * day of the default time zone; times are seconds since the epoch.
 */
package vrts.ob.common.utils.logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.MemoryData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.core.Environment;

public class CentralizedLoggerUtility {
    static final String ALERT_TIME = "GenericAlertPropset.TimeStampSeconds";
    static final String TASK_START = "starttime";
    private static final String DATE_PATTERN = "MM/dd/yyyy";
    private static final String DATE_TIME_PATTERN = "MM/dd/yyyy hh:mm:ss a";

    /**
     * The records of the vea_log object named logType, newest first, that the filter string (a
     * LogFilter's toString(); empty for all) matches, from position start up to end (end not
     * included). With getSize, getNItems() counts every matching record, not only those returned.
     * Throws IllegalArgumentException for a filter string that does not parse.
     */
    public static LogResult getLogs(IContainer container, String logType, int start, int end,
            String filter, boolean getSize) {
        LogFilter parsed = LogFilter.parse(filter);
        List records = new ArrayList();
        for (Object o : container.getObjects("vea_log")) {
            Property name = ((IData) o).getProperty("Name");
            if (o instanceof MemoryData && name != null && logType.equals(String.valueOf(name.getValue()))) {
                records.addAll(((MemoryData) o).getRecords());
            }
        }
        // Records are kept oldest first; reversing first keeps the newer of two equal times first.
        Collections.reverse(records);
        records.sort((a, b) -> Long.compare(time((PropertySet) b), time((PropertySet) a)));
        List matched = new ArrayList();
        for (Object r : records) {
            if (parsed.matches((PropertySet) r)) {
                matched.add(r);
            }
        }
        int from = Math.max(0, Math.min(start, matched.size()));
        List page = new ArrayList(matched.subList(from, Math.max(from, Math.min(end, matched.size()))));
        return new LogResult(page, getSize ? matched.size() : page.size());
    }

    /**
     * Adds an alert from this console to the AlertLog of the console's own container (that of the
     * Environment the console built), stamped with the time now and this machine's short name; the
     * log tells its listeners of the data change. Throws IllegalStateException where there is no
     * such log.
     */
    public static void addMessage(int severity, String source, String classification, String briefDescription,
            String details, String productName, String umiCode) {
        IContainer container = Environment.getConsoleContainer();
        for (Object o : container == null ? new Vector() : container.getObjects("vea_log")) {
            Property name = ((IData) o).getProperty("Name");
            if (o instanceof MemoryData && name != null && "AlertLog".equals(String.valueOf(name.getValue()))) {
                String host;
                try {
                    host = InetAddress.getLocalHost().getHostName().split("\\.")[0];
                } catch (UnknownHostException e) {
                    host = "localhost";
                }
                PropertySet record = new PropertySet();
                Object[] values = {"GenericAlertPropset.AlertSeverity", Integer.valueOf(severity),
                        ALERT_TIME, Long.valueOf(System.currentTimeMillis() / 1000), "SourceComputer", host,
                        "SourceProvider", source, "GenericAlertPropset.Classification", classification,
                        "GenericAlertPropset.Message", briefDescription, "GenericAlertPropset.Details", details,
                        "GenericAlertPropset.ProductName", productName, "GenericAlertPropset.UMI", umiCode};
                for (int i = 0; i < values.length; i += 2) {
                    Property property = new Property(0, 0L);
                    property.setKey((String) values[i]);
                    property.setValue(values[i + 1]);
                    record.insert(property);
                }
                ((MemoryData) o).addRecord(record);
                return;
            }
        }
        throw new IllegalStateException("No AlertLog in the console's container");
    }

    /**
     * The seconds that a filter on the date compares with, as text: for "==" the day's first and
     * last second, for ">" its last second, for "<" its first. Throws IllegalArgumentException for
     * an invalid date or another operator.
     */
    public static Vector formatDateForLog(String date, String op, Locale locale) {
        Date day = parseDate(date, locale);
        if (day == null) {
            throw new IllegalArgumentException("Not a date: " + date);
        }
        Calendar next = Calendar.getInstance();
        next.setTime(day);
        next.add(Calendar.DATE, 1);
        Vector seconds = new Vector();
        if (op.equals("==") || op.equals("<")) {
            seconds.add(String.valueOf(day.getTime() / 1000));
        }
        if (op.equals("==") || op.equals(">")) {
            seconds.add(String.valueOf(next.getTimeInMillis() / 1000 - 1));
        }
        if (seconds.isEmpty()) {
            throw new IllegalArgumentException("Unknown operator: " + op);
        }
        return seconds;
    }

    public static boolean isValid(String date, Locale locale) {
        return parseDate(date, locale) != null;
    }

    /** The hint shown in an empty date field; not itself a valid date. */
    public static String getLocalizedDateFilterPattern() {
        return DATE_PATTERN.toLowerCase();
    }

    /** Strict: month and day of one or two digits, a four-digit year, a day that exists. */
    private static Date parseDate(String date, Locale locale) {
        if (date == null || !date.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, locale);
        format.setLenient(false);
        return format.parse(date, new ParsePosition(0));
    }

    /** The record's time: an alert's time stamp, else a task's start; oldest when it has none. */
    private static long time(PropertySet record) {
        Long time = toLong(text(record, record.getProperty(ALERT_TIME) != null ? ALERT_TIME : TASK_START));
        return time == null ? Long.MIN_VALUE : time.longValue();
    }

    /** The value of the record's key as text; "" when the record has none. */
    static String text(PropertySet record, String key) {
        Property p = record.getProperty(key);
        return p == null || p.getValue() == null ? "" : String.valueOf(p.getValue());
    }

    /** The seconds value of the record's key as date and time text; "" when it has none. */
    static String dateTime(PropertySet record, String key, Locale locale) {
        Long seconds = toLong(text(record, key));
        return seconds == null ? "" : new SimpleDateFormat(DATE_TIME_PATTERN, locale).format(new Date(seconds * 1000));
    }

    static Long toLong(String text) {
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Turns amounts, percentages, dates, phone numbers, account numbers, addresses and period labels
 * into display text, and parses some of them back. Numbers use a comma decimal separator and dot
 * grouping; dates use dd.MM.yyyy or an ISO timestamp. The amount, date and ISO formats are created
 * lazily and kept in static fields, so all callers share one instance of each. The shared date
 * format's time zone is set by formatDate(Date, TimeZone) and parseCalendar and stays in force for
 * later toIsoTimestamp, parseDateField and getDateFormat callers.
 */
package hr.telleza.android.jimba.telenor.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import rs.brarilor.R;

/**
 * Formatting helper, some formatters reuse format instances
 * in order to avoid repeated creation, thus are not thread safe.
 */
public final class FormatHelper {

    private static SimpleDateFormat isoDateFormat;
    private static SimpleDateFormat altDateFormat;
    /**
     * Shared dd.MM.yyyy format in the default locale; its zone is whatever the last call that set
     * it left.
     */
    private static SimpleDateFormat dateFormat;
    private static DecimalFormat amountFormat;

    /** Formats percentages with two decimals */
    private static final DecimalFormat percentFormat;

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // The quoted % is a literal rather than a multiplier, so 7.5 gives "7,50%"; the pattern
        // has no grouping, so 1234.5 gives "1234,50%".
        percentFormat = new DecimalFormat("0.00'%'", symbols);
    }

    public static SpannableString createClickableSpan(CharSequence text, View.OnClickListener onClickListener){
        SpannableString span=new SpannableString(text);
        // The span covers the whole text, so a click anywhere in it reaches the listener.
        span.setSpan(new ClickListenerSpan(onClickListener), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence formatCurrency(CurrencyTN currency) {
        return formatCurrency(currency, false);
    }

    public static CharSequence formatCurrency(CurrencyTN currency, boolean shrinkCode) {
        if (currency == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(24);
        int firstDigit = 0;
        if (currency.getAmount() != null) {
            text.append(getAmountFormat().format(currency.getAmount()));
            // Marks where the amount ends, so the shrink below covers only the space and code;
            // with no amount it stays 0 and the whole text shrinks.
            firstDigit = text.length();
        }
        if (currency.getCode() != null) {
            text.append(' ');
            text.append(currency.getCode());
        }
        if (shrinkCode) {
            SpannableString spanText = new SpannableString(text);
            // For 1234.5 with code ABC the text is "1.234,50 ABC" and the span starts at index 8,
            // drawing " ABC" at three-quarter size.
            spanText.setSpan(new RelativeSizeSpan(0.75f), firstDigit, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spanText;
        }
        return text;
    }

    private static CharSequence shrinkTrailingDigits(CharSequence text) {
        if (text != null) {
            int len = text.length();
            if (len > 2) {
                SpannableString spanText = new SpannableString(text);
                // Halves the last three characters, which for a two-decimal amount are the comma
                // and both decimals: "1.234,50" shows ",50" small. Text of two characters or fewer
                // is returned unchanged.
                spanText.setSpan(new RelativeSizeSpan(0.5f), len - 3, len, 0);
                text = spanText;
            }
        }
        return text;
    }

    public static CharSequence formatAmount(Number amount) {
        return formatAmount(amount, false);
    }

    public static CharSequence formatAmount(Number amount, boolean shrinkDecimals) {
        if (amount == null) {
            return "";
        }
        // Formats through doubleValue, so any Number subtype works; rounding to two places follows
        // DecimalFormat's default half-even mode.
        CharSequence formatted = getAmountFormat().format(amount.doubleValue());
        return shrinkDecimals ? shrinkTrailingDigits(formatted) : formatted;
    }

    public static CharSequence formatWholeNumber(Number number) {
        if (number == null) {
            return "";
        }
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // A new format per call with no fraction digits, e.g. 1234567 gives "1.234.567".
        DecimalFormat format = new DecimalFormat("#,###", symbols);
        return format.format(number.doubleValue());
    }

    private static DecimalFormat getAmountFormat() {
        if (amountFormat == null) {
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // At least one integer digit and exactly two decimals: 0.5 gives "0,50", 1234.5 gives
            // "1.234,50".
            amountFormat = new DecimalFormat("#,##0.00", symbols);
        }
        return amountFormat;
    }

    /** Returns null if input string is not in "dd.MM.yyyy" date format */
    public static String toIsoTimestamp(String dateStr) {
        try {
            // Parses with the shared date format, so its current zone decides the instant; the
            // output carries a numeric offset such as +0100 and uses US digits whatever the device
            // locale.
            SimpleDateFormat inputFormat = getDateFormat();
            Date date = inputFormat.parse(dateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatBelgradeDate(Calendar calendar) {
        if (calendar != null) {
            // This changes the caller's calendar zone too; the day shown is the day in that zone.
            calendar.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
            return formatDate(calendar.getTime(), calendar.getTimeZone());
        }
        return "";
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

    public static String formatDate(Date date, TimeZone timezone) {
        if (timezone != null) {
            // The zone is set on the shared instance and never reset, so later shared-format calls
            // use it; a null zone keeps whatever zone was last set.
            getDateFormat().setTimeZone(timezone);
        }
        return getDateFormat().format(date);
    }

    public static String formatIsoDate(Date date) {
        if (isoDateFormat == null) {
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        }
        return isoDateFormat.format(date);
    }

    public static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        }
        return dateFormat;
    }

    public static Date parseDateField(LabelEditText dateField) {
        if (dateField.getTextLength() == 0) {
            return null;
        }
        try {
            // Any failure yields null; the shared format is lenient by default and reads only a
            // leading date, so a day of 32 rolls into the next month and trailing text is ignored.
            return getDateFormat().parse(dateField.getEditable().toString());
        } catch (Throwable t) {
            return null;
        }
    }

    public static Calendar parseCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            try {
                // Aligns the shared format with the device zone first, undoing any zone left by
                // formatDate, so the parsed midnight falls on the same day in this calendar.
                getDateFormat().setTimeZone(calendar.getTimeZone());
                calendar.setTime(getDateFormat().parse(date));
            } catch (ParseException e) {
                // intentionally ignored
            }
        }
        // A null or unparseable date leaves the calendar at the current moment.
        return calendar;
    }

    /**
     * The day of the text (as a date field shows the day picked) at its start in Belgrade's zone:
     * the day the bank reads, on a device in any zone.
     */
    public static Calendar parseBelgradeCalendar(String date) {
        Calendar day = parseCalendar(date);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Belgrade"));
        // clear() zeroes every field, so after the set below the time is midnight in that zone.
        calendar.clear();
        // The fields are read in the device zone, where parseCalendar put the parsed day, and
        // copied unchanged into the Belgrade calendar.
        calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public static String formatDateTime(Calendar calendar) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(calendar.getTime());
    }

    /** Use this carefully in situations where time is ignored, since it converts to local time. */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static void enableLinks(TextView textView) {
        MovementMethod mm = textView.getMovementMethod();
        if (mm == null || !(mm instanceof LinkMovementMethod)) {
            // Only text views whose links are clickable get the link movement method; one that
            // already has it is left alone.
            if (textView.getLinksClickable()) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public static double parseAmount(String decimal) {
        try {
            // Expects a dot decimal: "1.50" gives 1.5, while "1,50" as written by formatAmount is
            // rejected and gives 0.
            return Double.parseDouble(decimal);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public static CharSequence formatPreciseAmount(Number currencyProduction) {
        if (currencyProduction == null) {
            return "";
        }
        return getPreciseFormat().format(currencyProduction.doubleValue());
    }

    /** Always produces 4 decimals, like: "1,0320" or "0,1024" */
    public static DecimalFormat getPreciseFormat() {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // A new instance per call, unlike the cached amount format.
        return new DecimalFormat("#,##0.0000", symbols);
    }

    public static String formatDotDate(Calendar calendar) {
        return new SimpleDateFormat("dd.MM.yyyy").format(calendar.getTime());
    }

    public static String getPeriodLabel(Context ctx, String period) {
        int resId;
        // Matching ignores case; daily, monthly and yearly also accept one-letter forms, while
        // weekly and quarterly do not.
        if ("daily".equalsIgnoreCase(period) || "d".equalsIgnoreCase(period)) {
            resId = R.string.transaction_filter_period_daily;
        } else if ("weekly".equalsIgnoreCase(period)) {
            resId = R.string.transaction_filter_period_weekly;
        } else if ("monthly".equalsIgnoreCase(period) || "m".equalsIgnoreCase(period)) {
            resId = R.string.transaction_filter_period_monthly;
        } else if ("quarterly".equalsIgnoreCase(period)) {
            resId = R.string.transaction_filter_period_quarterly;
        } else if ("yearly".equalsIgnoreCase(period) || "y".equalsIgnoreCase(period)) {
            resId = R.string.transaction_filter_period_yearly;
        } else {
            return ""; // Unhandled type
        }
        return ctx.getString(resId);
    }

    public static String formatLabel(Context ctx, int labelId) {
        // Every colon is removed from the label before it goes into the label_colon format, so a
        // label already ending in ':' does not get two.
        return ctx.getString(R.string.label_colon, ctx.getString(labelId).replace(":", ""));
    }

    public static String formatAccountNumber(Context ctx, String accountNumber) {
        // Dashes are removed first; only 6 to 18 remaining characters are reformatted, and
        // anything else returns the input with its dashes.
        String plainAccountNo = accountNumber.replace("-", "");
        if ((plainAccountNo.length() >= 6 && plainAccountNo.length() <= 18)) {
            String prefix = plainAccountNo.substring(0, 3);
            // Three leading and two trailing characters are kept apart: 160-1234567-89 becomes
            // 160123456789 and splits into 160, 1234567 and 89, and with a padding size of 13 the
            // result is 160-0000001234567-89.
            String body = plainAccountNo.substring(3, plainAccountNo.length() - 2);
            String check = plainAccountNo.substring(plainAccountNo.length() - 2, plainAccountNo.length());
            // A body that Long.parseLong rejects, or a missing integer resource, falls back to the
            // dashless string.
            try {
                int padLen = ctx.getResources().getInteger(R.integer.ap_acc_no_padding_size);
                return String.format("%s-%0" + padLen + "d-%s", prefix, Long.parseLong(body), check);
            } catch (Exception e) {
                // just return plain
                return plainAccountNo;
            }
        }
        return accountNumber;
    }

    public static String formatMonthName(Context context, Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String[] monthNames = context.getResources().getStringArray(R.array.short_full_month_names);
        // The month index 0 to 11 picks the array entry, so the array needs twelve names; month
        // and year are read in the calendar's own zone.
        return context.getString(R.string.label_month_and_year, monthNames[calendar.get(Calendar.MONTH)], calendar.get(Calendar.YEAR));
    }

    /** The month and year of a period starting on the date (the bank's day, in Belgrade's zone), or "" without one. */
    public static String getPeriodLabel(Context context, Calendar start) {
        if (start != null) {
            // Switching the zone makes the month and year fields report Belgrade time, e.g. 23:30
            // UTC on a month's last day reads as the next month; the caller's calendar keeps this
            // zone.
            start.setTimeZone(TimeZone.getTimeZone("Europe/Belgrade"));
        }
        return start == null ? "" : formatMonthName(context, start);
    }

    public static String formatLongDate(Context context, Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        String[] monthNames = context.getResources().getStringArray(R.array.short_full_month_names);
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + monthNames[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR);
    }

    public static String formatAddress(PostalAddressTN address, boolean withCity) {
        if (address == null) {
            return "";
        }
        return joinAddress(address.getStreetName(), address.getNumber(), withCity ? address.getTown() : null);
    }

    public static String formatAddress(Postal_AddressTN address) {
        if (address == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (address.getStreet() != null) {
            sb.append(address.getStreet());
        }
        // An empty street number is skipped so no trailing space appears; no town is added in this
        // overload.
        if (address.getStreetNumber() != null && address.getStreetNumber().length() > 0) {
            sb.append(' ');
            sb.append(address.getStreetNumber());
        }
        return sb.toString();
    }

    public static String formatPercent(Double percentage) {
        if (percentage == null) {
            return "";
        }
        return percentFormat.format(percentage.doubleValue());
    }

    /**
     * @param input phone number, either local, with a 00 prefix or with a + prefix
     * @param rewritePrefix international call prefix, put in place of the '+' or before the country code
     */
    public static String normalizePhone(String input, String rewritePrefix) {
        // Strips dashes, brackets, dots, carets, colons, commas, plus signs and spaces, so "+381
        // 64-123" becomes "38164123".
        String c = input.replaceAll("[\\-\\(\\)\\.\\^:,+ ]", "");
        if (input.startsWith("+")) {
            // A leading + is replaced by the rewrite prefix: with "00", "+381 64-123" gives
            // "0038164123".
            c = rewritePrefix + c;
        }
        else if (c.charAt(0) == '0' && c.charAt(1) != '0') {
            c = rewritePrefix + "381" + c.substring(1);
        }
        return c;
    }

    public static String normalizePhoneLocal(String input) {
        String c = input.replaceAll("[\\-\\(\\)\\.\\^:,+ ]", "");
        if (input.startsWith("+")) {
            // After stripping, the first three digits are dropped and a 0 is put in front: "+381
            // 64 123" gives "064123"; input without + only loses its separators.
            c = "0" + c.substring(3);
        }
        return c;
    }

    public static String stripCountryCode(String phone) {
        // The 00 form is checked first; "0038164123" and "+38164123" both give "64123", and
        // anything else is returned as is.
        if (phone.startsWith("00381")) {
            return phone.substring(5);
        }
        if (phone.startsWith("+381")) {
            return phone.substring(4);
        }
        return phone;
    }

    public static String joinAddress(String street, String number, String location) {
        StringBuilder sb = new StringBuilder();
        if (street != null) {
            sb.append(street);
        }
        if (number != null && number.length() > 0) {
            sb.append(' ');
            sb.append(number);
        }
        if (location != null) {
            // The ", " separator appears only when both the street part and the location are
            // non-empty: ("A", "5", "B") gives "A 5, B", and (null, null, "B") gives "B".
            if (sb.length() > 0 && location.length() > 0) {
                sb.append(", ");
            }
            sb.append(location);
        }
        return sb.toString();
    }

    public static String formatDateReversed(Calendar c) {
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }
}

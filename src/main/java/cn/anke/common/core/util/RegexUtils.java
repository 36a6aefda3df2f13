package cn.anke.common.core.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;
import java.util.regex.Pattern;

public class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // Amazon order numbers look like 123-1234567-1234567.
    private static final Pattern AMAZON_ORDER = Pattern.compile("^\\d{3}-\\d{7}-\\d{7}$");

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    /**
     * Whether the number is a valid phone number of the region (an ISO code such as "US"), or a
     * valid international number when it starts with +.
     */
    public static boolean isPhoneNumberValid(String number, String regionIso) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String region = regionIso == null ? null : regionIso.toUpperCase(Locale.US);
        try {
            return util.isValidNumber(util.parse(number, region));
        } catch (NumberParseException e) {
            return false;
        }
    }

    public static boolean isAmazonOrder(String input) {
        return input != null && AMAZON_ORDER.matcher(input).matches();
    }
}

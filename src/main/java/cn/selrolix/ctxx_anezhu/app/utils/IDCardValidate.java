package cn.selrolix.ctxx_anezhu.app.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Checks of phone numbers, e-mail addresses and Chinese resident ID numbers. */
public class IDCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** A mainland mobile number: 11 digits starting with 13–19. */
    public static boolean isPhoneNo(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A landline (optional area code, 7–8 digits, optional extension) or a mobile number. */
    public static boolean IsTel(String tel) {
        return tel != null && (isPhoneNo(tel) || tel.matches("(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?"));
    }

    public static boolean emailValidation(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * Checks a resident ID number (18 characters, or the old 15 digits): length, digits, birth date
     * and, for 18 characters, the check digit. Returns "" when valid, else the reason.
     */
    public static String cardvalidate(String id) throws ParseException {
        if (id == null || (id.length() != 15 && id.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String id17 = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6);
        if (!id17.matches("\\d+")) {
            return "身份证15位号码都应为数字，18位号码除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        String birth = id17.substring(6, 14);
        Date date = format.parse(birth, new ParsePosition(0));
        if (date == null || !format.format(date).equals(birth)
                || date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
            return "身份证出生日期无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id17.charAt(i) - '0') * WEIGHTS[i];
            }
            if (Character.toUpperCase(id.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}

/*
 * Collects stateless static helpers: a loading dialog with three animated images, US-locale number
 * formatting, UTF-8 Base64 round trips, digit normalisation, Iranian IBAN and mobile-number checks
 * and display formatting, operator lookup from resource arrays, and Gregorian-to-Jalali date
 * conversion. The methods do not depend on each other, except that createLoadingDialog shows its
 * dialog through ViewUtils.showDialog and toJalaliString relies on the private JalaliDate class
 * for the calendar arithmetic. Only detectMobileOperator reaches the application through
 * Base.getInstance() to read its resource arrays.
 */
package ir.mimelin.android.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public final class AppUtils {
  /**
   * Format patterns with one %s slot for a code; they are public and non-final, so any caller can
   * reassign them for the whole app.
   */
  public static String chargeCodeFormat = "*140*#%s#";
  public static String ussdCodeFormat = "*141*%s#";
  public static String ussdCodeFormatAlt = "*141*%s#";

  /**
   * Inflates the loading layout, starts one animation on each of its three images, and returns a
   * dialog that ViewUtils.showDialog has already shown, so the caller only needs to dismiss it.
   * Inflating with a null parent means the root layout params in the XML are not applied.
   */
  public static Dialog createLoadingDialog(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.app_loading_dialog_fargment, null);

    Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.load_level1);
    Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.load_level2);
    Animation animation3 = AnimationUtils.loadAnimation(context, R.anim.load_level3);
    // When it starts, this listener sets a 1000 ms start offset on the first animation. The
    // listener below sets 500 ms on the second animation, and the third animation has no listener.
    animation1.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        animation.setStartOffset(1000);
      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    animation2.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        animation.setStartOffset(500);
      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    view.findViewById(R.id.iv_loading_l1).startAnimation(animation1);
    view.findViewById(R.id.iv_loading_l2).startAnimation(animation2);
    view.findViewById(R.id.iv_loading_l3).startAnimation(animation3);

    return ViewUtils.showDialog(context, view);
  }

  public static String formatNumber(int number) {
    // Locale.US fixes comma grouping and ASCII digits whatever the device locale, e.g. 1234567
    // becomes "1,234,567".
    return NumberFormat.getNumberInstance(Locale.US).format(number);
  }

  public static String formatLongNumber(Long number) {
    return NumberFormat.getNumberInstance(Locale.US).format(number);
  }

  /**
   * Encodes the UTF-8 bytes of source. StandardCharsets only exists from API 19 (KITKAT), so older
   * devices look the charset up by name. Base64.DEFAULT wraps long output into lines and ends it
   * with a newline, e.g. "abc" gives "YWJj\n".
   */
  public static String encodeBase64(String source) {
    byte[] encodedBytes = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      encodedBytes = source.getBytes(StandardCharsets.UTF_8);
    } else {
      try {
        encodedBytes = source.getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return Base64.encodeToString(encodedBytes, Base64.DEFAULT);
  }

  /**
   * Reverses encodeBase64 with the same DEFAULT flag and reads the bytes as UTF-8, so its output
   * round-trips. Base64.decode throws IllegalArgumentException on malformed input.
   */
  public static String decodeBase64(String source) {
    byte[] decodedBytes = Base64.decode(source, Base64.DEFAULT);
    String decodedString = "";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
    } else {
      try {
        decodedString = new String(decodedBytes, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
    return decodedString;
  }

  /**
   * Normalises digits to ASCII. The first ten replacements map Arabic-Indic digits and the next
   * ten map Extended Arabic-Indic (Persian) digits, so "۱۲۳" becomes "123". All other characters,
   * including ASCII digits, pass through unchanged, and a null input throws NullPointerException.
   */
  public static String convertPersianDigits(String input) {
    String convertedString = input;
    convertedString = convertedString.replace("٠", "0");
    convertedString = convertedString.replace("١", "1");
    convertedString = convertedString.replace("٢", "2");
    convertedString = convertedString.replace("٣", "3");
    convertedString = convertedString.replace("٤", "4");
    convertedString = convertedString.replace("٥", "5");
    convertedString = convertedString.replace("٦", "6");
    convertedString = convertedString.replace("٧", "7");
    convertedString = convertedString.replace("٨", "8");
    convertedString = convertedString.replace("٩", "9");
    convertedString = convertedString.replace("۰", "0");
    convertedString = convertedString.replace("۱", "1");
    convertedString = convertedString.replace("۲", "2");
    convertedString = convertedString.replace("۳", "3");
    convertedString = convertedString.replace("۴", "4");
    convertedString = convertedString.replace("۵", "5");
    convertedString = convertedString.replace("۶", "6");
    convertedString = convertedString.replace("۷", "7");
    convertedString = convertedString.replace("۸", "8");
    convertedString = convertedString.replace("۹", "9");
    return convertedString;
  }

  /**
   * Parses timestamp as epoch milliseconds, so a non-numeric string throws NumberFormatException.
   * Only the hour and minute are rendered, in the device's default time zone and with a leading
   * space, e.g. " 14:05".
   */
  public static String formatTimestamp(String timestamp) {
    Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    cal.setTimeInMillis(Long.parseLong(timestamp));
    return DateFormat.format(" HH:mm", cal).toString();
  }

  /**
   * Applies the standard IBAN mod-97 check to Iranian numbers. The input must be IR followed by
   * exactly 24 digits. The first four characters are moved to the end, with the letters written as
   * digits (I=18, R=27), and the resulting integer must leave remainder 1 when divided by 97.
   */
  public static boolean isValidIban(String iban) {
    String ibanLengthValidation = "^IR[0-9]{24}$";
    int ibanLength = 26;
    String rearrangedIban = "1827";
    int areaLength = 2;
    int irCodeLength = 4;
    if (iban.length() != ibanLength) return false;
    if (!iban.matches(ibanLengthValidation)) {
      return false;
    }
    // Builds a 28-digit string: the 22 digits after position 4, then 1827 for IR, then the two
    // check digits at positions 2 and 3. That number exceeds long, hence BigInteger.
    String rearrange = iban.substring(irCodeLength, iban.length());
    rearrange += rearrangedIban;
    rearrange += iban.substring(areaLength, irCodeLength);
    BigInteger one = new BigInteger("1");
    BigInteger ninetyYeseven = new BigInteger("97");
    BigInteger rearrangedIbanValue = new BigInteger(rearrange);
    return rearrangedIbanValue.mod(ninetyYeseven).compareTo(one) == 0;
  }

  /**
   * Returns 2, 1 or 0 when the number's three-digit operator code is listed in the rightel,
   * irancel or mci string array respectively, and -1 otherwise. Rightel is checked first, so a
   * code listed in several arrays resolves to the earliest array checked.
   */
  public static int detectMobileOperator(String mobileNo) {
    String operatorAreaCode = "";
    // Spaces are removed first, so "0912 345 6789" yields code "912", as do "+989123456789"
    // (characters 3 to 5) and "989123456789" (characters 2 to 4). An input shorter than its prefix
    // plus three digits makes substring throw StringIndexOutOfBoundsException.
    final String mNo = mobileNo.replace(" ", "");
    if (mNo.startsWith("+98")) {
      operatorAreaCode = mNo.substring(3, 6);
    } else if (mNo.startsWith("98")) {
      operatorAreaCode = mNo.substring(2, 5);
    }
    if (mNo.startsWith("09")) {
      operatorAreaCode = mNo.substring(1, 4);
    }

    // The area-code lists come from string-array resources and are read again on every call.
    List<String> mci_operator_area_codes =
        Arrays.asList(Base.getInstance().getResources().getStringArray(R.array.mci_area_code));
    List<String> irancell_operator_area_codes =
        Arrays.asList(Base.getInstance().getResources().getStringArray(R.array.irancel_area_code));
    List<String> rightel_operator_area_codes =
        Arrays.asList(Base.getInstance().getResources().getStringArray(R.array.rightel_area_code));

    if (rightel_operator_area_codes.contains(operatorAreaCode)) {
      return 2;
    } else if (irancell_operator_area_codes.contains(operatorAreaCode)) {
      return 1;
    } else if (mci_operator_area_codes.contains(operatorAreaCode)) {
      return 0;
    } else {
      return -1;
    }
  }

  /**
   * Ignores spaces and accepts only two forms: a 12-digit international number starting 989 (after
   * dropping + or turning a leading 0098 into 98), or an 11-digit local number starting 09. For
   * example, "0098 912 345 6789" becomes "989123456789" and passes, while the 10-digit
   * "0912345678" fails.
   */
  public static boolean isValidMobileNumber(String phone) {
    String validators_96_97;
    String mNumber = phone.replace(" ", "");
    if (mNumber.startsWith("0098")) {
      mNumber = mNumber.replaceFirst("0098", "98");
    }
    if (mNumber.startsWith("+98") || mNumber.startsWith("98")) {
      mNumber = mNumber.replace("+", "");
      validators_96_97 = "^989[0-9]{2}[0-9]{3}[0-9]{4}$";
    } else if (mNumber.startsWith("09")) {
      validators_96_97 = "^09[0-9]{2}[0-9]{3}[0-9]{4}$";
    } else {
      return false;
    }

    return mNumber.matches(validators_96_97);
  }

  /**
   * Re-spaces a mobile number, even a partly typed one, into the local "09xx xxx xxxx" layout.
   * International forms (+98, 98, 0098) are first rewritten to local form with a leading 0.
   * Lengths with no case, or text the chosen regex does not match, come back with spaces removed
   * and with 0098 turned into +98.
   */
  public static String formatPhoneNumber(String phoneNumber) {
    String number = phoneNumber.replace(" ", "");
    String separator = " ";
    String format = "";
    if (number.startsWith("+98") || number.startsWith("98") || number.startsWith("0098")) {
      if (number.startsWith("0098")) {
        number = number.replaceFirst("0098", "+98");
      }
      String regex;
      // Length is taken while a leading + is still present, so "+98912345" (9 characters) and
      // "98912345" (8) both reach the 7-9 case and become "0912 345". Worked example:
      // "+989123456789" has length 13, loses the +, splits as 98|9|12|345|6789 and becomes "0912
      // 345 6789".
      switch (number.length()) {
        case 4:
          number = number.replace("+", "");
          regex = "^(98)(9)$";
          format = "0$2";
          number = number.replaceAll(regex, format);
          break;
        case 5:
        case 6:
          number = number.replace("+", "");
          regex = "^(98)(9)([0-9]{1,2})$";
          format = "0$2$3";
          number = number.replaceAll(regex, format);
          break;
        case 7:
        case 8:
        case 9:
          number = number.replace("+", "");
          regex = "^(98)(9)([0-9]{2})([0-9]{1,3})$";
          format = "0$2$3" + separator + "$4";
          number = number.replaceAll(regex, format);
          break;
        case 10:
        case 11:
        case 12:
        case 13:
          number = number.replace("+", "");
          regex = "^(98)(9)([0-9]{2})([0-9]{3})([0-9]{1,4})$";
          format = "0$2$3" + separator + "$4" + separator + "$5";
          number = number.replaceAll(regex, format);
          break;
        default:
          break;
      }
    } else if (number.startsWith("09")) {
      String regex;
      switch (number.length()) {
        case 11:
          regex = "^(09[0-9]{2})([0-9]{3})([0-9]{4})$";
          format = "$1" + separator + "$2" + separator + "$3";
          number = number.replaceAll(regex, format);
          break;
        case 5:
        case 6:
        case 7:
          regex = "^(09[0-9]{2})([0-9]{1,3})$";
          format = "$1" + separator + "$2";
          number = number.replaceAll(regex, format);
          break;
        case 8:
        case 9:
        case 10:
          regex = "^(09[0-9]{2})([0-9]{3})([0-9]{1,4})$";
          format = "$1" + separator + "$2" + separator + "$3";
          number = number.replaceAll(regex, format);
          break;
      }
    }
    return number;
  }

  /**
   * Splits a 13-16 digit card number into dash-separated groups, e.g. "1234567812345678" becomes
   * "1234-5678-1234-5678". The pattern is anchored only at the end, so any leading characters stay
   * in front of the first group, and non-matching input comes back unchanged. Both null and empty
   * input return "".
   */
  public static String formatCardNumber(String cardNumber) {
    if (cardNumber == null) {
      return "";
    }
    if (cardNumber.equals("")) {
      return "";
    }
    return cardNumber.replaceAll(
        "([0-9]{4})([0-9]{4})([0-9]{4})([0-9]{1,4})$", "$1-$2-$3-$4");
  }

  public static Date toDate(long timestamp) {
    Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    // The Calendar round trip yields a Date for the same epoch instant; the locale has no effect
    // on that value.
    cal.setTimeInMillis(timestamp);
    return cal.getTime();
  }

  /**
   * Formats the date as Jalali year/month/day with month and day zero-padded to two digits, e.g. 1
   * April 2019 gives "1398/01/12".
   */
  public static String toJalaliString(Date date) {
    final Locale enLocale = new Locale("en_US");
    final JalaliDate jalDate = new JalaliDate(date);
    return String.valueOf(jalDate.year)
        + "/"
        + String.format(enLocale, "%02d", jalDate.month)
        + "/"
        + String.format(enLocale, "%02d", jalDate.day);
  }

  public static String generateUuid() {
    // Random version-4 UUID in its 36-character hyphenated text form.
    return UUID.randomUUID().toString();
  }

  /**
   * Holds one date converted to the Jalali calendar: year, month and day, plus Persian month and
   * weekday names. calculateJalali fills all of these fields from either constructor.
   */
  private static class JalaliDate {
    int year, month, day;
    public String dayName = "", monthName = "";

    public JalaliDate() {
      calculateJalali(new Date());
    }

    public JalaliDate(Date dt) {
      calculateJalali(dt);
    }

    // Converts the Gregorian date to the Jalali (Persian) calendar.
    private void calculateJalali(Date dt) {
      // The deprecated Date getters interpret the date in the device's default time zone. getYear
      // counts from 1900 and getMonth from 0, hence the adjustments, and getDay gives 0 for
      // Sunday.
      int gregorianYear = (1900 + dt.getYear());
      int gregorianMonth = (dt.getMonth() + 1);
      int gregorianDate = (dt.getDate());
      int dayOfWeek = (dt.getDay());

      int start19Year;

      // days before each Gregorian month in a common year
      int[] ld = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

      // days before each Gregorian month in a leap year
      int[] ldot = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};

      int dayNum;
      int tempMaxGregorianYear;

      // Years not divisible by 4 use the common-year table. Example, 1 April 2019: dayNum = 90 + 1
      // = 91, which exceeds 79 and leaves 12 after subtracting 79. Since 12 is within 186 and not
      // a multiple of 31, the result is month 1, day 12, year 2019 - 621 = 1398.
      if (gregorianYear % 4 != 0) {
        dayNum = ld[gregorianMonth - 1] + gregorianDate;

        if (dayNum > 79) {
          dayNum -= 79;
          tempMaxGregorianYear = 186;
          start19Year = gregorianYear - 621;

          // Days up to 186 fall in months 1-6, which this code treats as 31 days each. An exact
          // multiple of 31 maps to the last day of the previous month rather than to day 0.
          if (dayNum <= tempMaxGregorianYear) {
            if (dayNum % 31 != 0) {
              month = dayNum / 31 + 1;
              day = dayNum % 31;
            } else {
              month = dayNum / 31;
              day = 31;
            }
          } else {
            // Later days fall in 30-day months from month 7 on. Example, 1 October 2019: 274 - 79
            // = 195, and subtracting 186 leaves 9, giving month 7, day 9.
            dayNum -= tempMaxGregorianYear;

            if (dayNum % 30 != 0) {
              month = dayNum / 30 + 7;
              day = dayNum % 30;
            } else {
              month = dayNum / 30 + 6;
              day = 30;
            }
          }
          year = start19Year;
        } else {
          // Days up to 79 belong to the end of the previous Jalali year, numbered 622 years back.
          // Example, 1 January 2019: 2019 is after 1996 but 2019 % 4 is 3, so dayNum = 1 + 10 =
          // 11, giving month 10, day 11, year 1397.
          if (gregorianYear > 1996 && gregorianYear % 4 == 1) {
            dayNum += 11;
          } else {
            dayNum += 10;
          }

          start19Year = gregorianYear - 622;

          if (dayNum % 30 != 0) {
            month = dayNum / 30 + 10;
            day = dayNum % 30;
          } else {
            month = dayNum / 30 + 9;
            day = 30;
          }

          year = gregorianYear - 622;
        }
      } else {
        dayNum = ldot[gregorianMonth - 1] + gregorianDate;
        // In years divisible by 4, the split is 80 before 1996 and 79 from 1996 on. Example, 20
        // March 2020: 60 + 20 = 80, which exceeds 79, leaving 1, so the result is month 1, day 1,
        // year 1399.
        if (gregorianYear < 1996) {
          tempMaxGregorianYear = 80;
        } else {
          tempMaxGregorianYear = 79;
        }
        if (dayNum > tempMaxGregorianYear) // --> 79 , 80
        {
          dayNum -= tempMaxGregorianYear;
          tempMaxGregorianYear = 186;
          start19Year = gregorianYear - 621;

          if (dayNum <= tempMaxGregorianYear/*186*/) {
              if (dayNum % 31 != 0) {
                month = dayNum / 31  +1;
                day = dayNum % 31;
            }
            else {
                month = dayNum / 31 ;
                day = 31;
            }
          } else {
            dayNum -= tempMaxGregorianYear;//186

            if (dayNum % 30 != 0) {
              month = dayNum / 30 + 7;
              day = dayNum % 30;
            } else {
              month = dayNum / 30 + 6;
              day = 30;
            }
          }
        } else {
          // In years divisible by 4, early days always add 10; unlike the common-year branch,
          // there is no 11-day case.
          dayNum = dayNum + 10;
          start19Year = gregorianYear - 622;

          if (dayNum % 30 != 0) {
            month = dayNum / 30 + 10;
            day = dayNum % 30;
          } else {
            month = dayNum / 30 + 9;
            day = 30;
          }
        }
        year = start19Year;
      }

      // Only month values 1-12 set a name; any other value leaves monthName at its initial value.
      switch (month) {
        case 1:
      /*farvardin*/
          monthName = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";
          break;
        case 2:
      /*ordibesht*/
          monthName = "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a";
          break;
        case 3:
      /*khordad*/
          monthName = "\u062e\u0631\u062f\u0627\u062f";
          break;
        case 4:
      /*tir*/
          monthName = "\u062a\u064a\u0631";
          break;
        case 5:
      /*mordad*/
          monthName = "\u0645\u0631\u062f\u0627\u062f";
          break;
        case 6:
      /*shrivar*/
          monthName = "\u0634\u0647\u0631\u064a\u0648\u0631";
          break;
        case 7:
      /*mehr*/
          monthName = "\u0645\u0647\u0631";
          break;
        case 8:
      /*aban*/
          monthName = "\u0622\u0628\u0627\u0646";
          break;
        case 9:
      /*azar*/
          monthName = "\u0622\u0630\u0631";
          break;
        case 10:
      /*dey*/
          monthName = "\u062f\u064a";
          break;
        case 11:
      /*bahman*/
          monthName = "\u0628\u0647\u0645\u0646";
          break;
        case 12:
      /*esfand*/
          monthName = "\u0627\u0633\u0641\u0646\u062f";
          break;
      }

      // Picks the weekday name from getDay, which runs from 0 for Sunday to 6 for Saturday.
      switch (dayOfWeek) {
        case 0:
          dayName = "\u064a\u06a9\u0634\u0646\u0628\u0647";
          break;
        case 1:
          dayName = "\u062f\u0648\u0634\u0646\u0628\u0647";
          break;
        case 2:
          dayName = "\u0633\u0647 \u0634\u0646\u0628\u0647";
          break;
        case 3:
          dayName = "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647";
          break;
        case 4:
          dayName = "\u067e\u0646\u062c \u0634\u0646\u0628\u0647";
          break;
        case 5:
          dayName = "\u062c\u0645\u0639\u0647";
          break;
        case 6:
          dayName = "\u0634\u0646\u0628\u0647";
          break;
      }
    }
  }
}

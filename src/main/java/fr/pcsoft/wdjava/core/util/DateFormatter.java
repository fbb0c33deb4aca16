/*
 * Provides date helpers: localized full and short day and month names, a WDDate built from a
 * validated month, index conversions, and a signed fixed-layout duration string between two
 * WDDateHeure values. Name lookups split the project's configured day or month list on every call.
 * They fall back to per-entry localized messages when that list is absent or too short, and short
 * names are cut from the full ones. Every message key used here is an index into a string table
 * built once at class load by toCharArrayXor and decode.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.NumberFormatter;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.allocation.ObjectAllocator;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

public final class DateFormatter {
   /**
    * Filled at class load by running each literal through toCharArrayXor, then decode. Entry 5 is
    * the month error key, entries 13 to 24 are month fallbacks and entries 35 to 41 are day
    * fallbacks.
    */
   private static final String[] encodedStrings = new String[]{
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")), decode(toCharArrayXor("")),
         decode(toCharArrayXor("")), decode(toCharArrayXor(""))};

   private static final int[] emptyIntArray = new int[]{};


   public static String currentName = null;
   public static String currentLabel = null;


   public static final WDDate createDate(int year, int month) {
      // Only months 1 to 12 pass; 0, negatives and 13 or more raise a localized dialog error keyed
      // by table entry 5.
      if (month <= 0 || month > 12) {
         WDErreurManager.raiseError(new String[]{
               Messages.getDialogMessage(encodedStrings[5])});
      }

      WDDate date = (WDDate) ObjectAllocator.allocateDate();
      date.setAnnee(year);
      date.setMois(month);
      date.setJour(31);
      return date;
   }


   // Days 2..7 map to 1..6; any other value maps to 7
   public static final byte toWeekdayIndex(int day) {
      // For example, 2 gives 1 and 7 gives 6, while 1, 0 and 8 all give 7.
      return (byte) (day >= 2 && day <= 7 ? day - 1 : 7);
   }

   /**
    * Keeps the first three characters of getDayName's result. Shorter names, and the empty string
    * returned for days outside 1 to 7, come back unchanged.
    */
   public static final String getShortDayName(int day) {
      String name = getDayName(day);
      return name.length() > 3 ? name.substring(0, 3) + "" : name;
   }

   public static final String getDayName(int day) {
      String daysString = WDProjet.getInstance().getJourSemaine();
      String[] daysArray =   daysString != null ? StringListUtils.split(daysString) : null;

      // Day n uses list position n-1 only when the list has at least n entries, else its own table
      // message. A five-name list thus serves days 1 to 5, while days 6 and 7 fall back, and a
      // null list sends every day to its fallback.
      switch (day) {
         case 1:
            return daysArray != null && daysArray.length > 0 ? daysArray[0] : Messages.getMessage(encodedStrings[41]);
         case 2:
            return daysArray != null && daysArray.length >= 2 ? daysArray[1] : Messages.getMessage(encodedStrings[40]);
         case 3:
            return daysArray != null && daysArray.length >= 3 ? daysArray[2] : Messages.getMessage(encodedStrings[37]);
         case 4:
            return daysArray != null && daysArray.length >= 4 ? daysArray[3] : Messages.getMessage(encodedStrings[38]);
         case 5:
            return daysArray != null && daysArray.length >= 5 ? daysArray[4] : Messages.getMessage(encodedStrings[39]);
         case 6:
            return daysArray != null && daysArray.length >= 6 ? daysArray[5] : Messages.getMessage(encodedStrings[36]);
         case 7:
            return daysArray != null && daysArray.length >= 7 ? daysArray[6] : Messages.getMessage(encodedStrings[35]);
         default:
            return "";
      }
   }

   /**
    * Under current language code 5, months 6 and 7 keep four characters instead of three. Every
    * other case cuts to three, and names already that short stay whole.
    */
   public static final String getShortMonthName(int month) {
      String name = getMonthName(month);
      if (WDProjet.getInstance().getLangueCourante() == 5 && (month == 6 || month == 7)) {
         if (name.length() > 4) {
            name = name.substring(0, 4) + "";
         }
      } else if (name.length() > 3) {
         name = name.substring(0, 3) + "";
      }

      return name;
   }

   public static final String getMonthName(int month) {
      String monthsString = WDProjet.getInstance().getMoisAnnee();
      String[] monthsArray = monthsString != null ? StringListUtils.split(monthsString) : null;

      // Same lookup as getDayName over twelve positions: month n reads position n-1 if present,
      // else its table message. Months outside 1 to 12 give an empty string.
      switch (month) {
         case 1:
            return monthsArray != null && monthsArray.length > 0 ? monthsArray[0] : Messages.getMessage(encodedStrings[21]);
         case 2:
            return monthsArray != null && monthsArray.length >= 2 ? monthsArray[1] : Messages.getMessage(encodedStrings[22]);
         case 3:
            return monthsArray != null && monthsArray.length >= 3 ? monthsArray[2] : Messages.getMessage(encodedStrings[15]);
         case 4:
            return monthsArray != null && monthsArray.length >= 4 ? monthsArray[3] : Messages.getMessage(encodedStrings[19]);
         case 5:
            return monthsArray != null && monthsArray.length >= 5 ? monthsArray[4] : Messages.getMessage(encodedStrings[17]);
         case 6:
            return monthsArray != null && monthsArray.length >= 6 ? monthsArray[5] : Messages.getMessage(encodedStrings[23]);
         case 7:
            return monthsArray != null && monthsArray.length >= 7 ? monthsArray[6] : Messages.getMessage(encodedStrings[16]);
         case 8:
            return monthsArray != null && monthsArray.length >= 8 ? monthsArray[7] : Messages.getMessage(encodedStrings[14]);
         case 9:
            return monthsArray != null && monthsArray.length >= 9 ? monthsArray[8] : Messages.getMessage(encodedStrings[13]);
         case 10:
            return monthsArray != null && monthsArray.length >= 10 ? monthsArray[9] : Messages.getMessage(encodedStrings[18]);
         case 11:
            return monthsArray != null && monthsArray.length >= 11 ? monthsArray[10] : Messages.getMessage(encodedStrings[20]);
         case 12:
            return monthsArray != null && monthsArray.length >= 12 ? monthsArray[11] : Messages.getMessage(encodedStrings[24]);
         default:
            return "";
      }
   }

   /**
    * Turns a one-based number into an index, e.g. month 12 becomes 11, with no range check.
    */
   public static final int toZeroBased(int value) {
      return value - 1;
   }

   /**
    * The layout is one sign character, days in a 7-wide field, then hours, minutes, seconds and
    * hundredths in 2-wide fields. That is 1+7+2+2+2+2 = 16 characters when each value fits its
    * width, matching the buffer's initial capacity.
    */
   public static String formatDurationBetween(WDDateHeure startDate, WDDateHeure endDate) {
      StringBuffer result = new StringBuffer(16);
      // End minus start, so a later endDate gives a positive duration and swapping the arguments
      // flips the sign.
      long duration = endDate.getTimeValue() - startDate.getTimeValue();
      WDDuree dureeCalculee = new WDDuree(duration);
      int sign = 1;
      // Each component is multiplied by sign below, so a negative duration's components are
      // negated and the minus shows once, as the leading character.
      if (dureeCalculee.isNegative()) {
         sign = -1;
         result.append('-');
      } else {
         result.append('+');
      }

      result.append(NumberFormatter.formatFixedWidth(dureeCalculee.getDays() * sign, 7));
      result.append(NumberFormatter.formatFixedWidth(dureeCalculee.getHours() * sign, 2));
      result.append(NumberFormatter.formatFixedWidth(dureeCalculee.getMinutes() * sign, 2));
      result.append(NumberFormatter.formatFixedWidth(dureeCalculee.getSeconds() * sign, 2));
      result.append(NumberFormatter.formatFixedWidth(sign * dureeCalculee.getHundredths(), 2));
      return result.toString();
   }

   /**
    * Alters only a one-character input, XOR-ing it with the key decode applies at positions 4, 9
    * and so on. The returned array is the same one decode then overwrites in place.
    */
   private static final char[] toCharArrayXor(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char) (chars[0] ^ 'e');
      }
      return chars;
   }

   // XOR-decodes an entry of the string table with a rotating five-value key
   private static final String decode(char[] chars) {
      int length = chars.length;
      // The key repeats every five positions, so positions 0 and 5 share a key; the array is
      // changed in place, not copied.
      for (int index = 0; length > index; ++index) {
         char current = chars[index];
         int key;
         switch (index % 5) {
            case 0:
               key = 'm';
               break;
            case 1:
               key = '\u0049';
               break;
            case 2:
               key = '\u0014';
               break;
            case 3:
               key = '\u0019';
               break;
            default:
               key = 'e';
         }

         chars[index] = (char) (key ^ current);
      }

      return (new String(chars)).intern();
   }
}

/*
 * Provides shared Comparator constants for sorting mixed content lists, VOD categories, seasons
 * and episodes. The Object comparators check the runtime types of both arguments and return 0 for
 * any pairing they do not handle. ALPHABETIC orders by name. ADDED_DATE, RELEASE_YEAR and PRICE
 * sort offerings in descending order and put every VodOffering ahead of any ProgramDetailed.
 */
package com.melveren.tivibucep.util;

import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.Seasons;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodRental;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class Comparators {

    public static Comparator<Object> ALPHABETIC = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
            Locale turkishLocale = new Locale("tr", "TR");
            // The Turkish collator orders letters such as ç, ğ, ı, ö, ş and ü by Turkish alphabet
            // rules instead of by character code, and it is rebuilt on every comparison.
            Collator comparator = Collator.getInstance(turkishLocale);

            if (o1 instanceof VodOffering && o2 instanceof VodOffering) {

                return comparator.compare(((VodOffering) o1).getTitle(), ((VodOffering) o2).getTitle());

            } else if (o1 instanceof VodOffering && o2 instanceof ProgramDetailed) {

                return comparator.compare(((VodOffering) o1).getTitle(), ((ProgramDetailed) o2).getTitle());

            } else if (o1 instanceof ProgramDetailed && o2 instanceof VodOffering) {

                return comparator.compare(((ProgramDetailed) o1).getTitle(), ((VodOffering) o2).getTitle());

            } else if (o1 instanceof ProgramDetailed && o2 instanceof ProgramDetailed) {

                return comparator.compare(((ProgramDetailed) o1).getTitle(), ((ProgramDetailed) o2).getTitle());
            } else if (o1 instanceof PvrRecording && o2 instanceof PvrRecording) {

                // Recordings and rentals use String.compareTo, which orders by UTF-16 code units,
                // so "Z" sorts before "a", unlike the collated titles above.
                return ((PvrRecording) o1).getRecordingName().compareTo(((PvrRecording) o2).getRecordingName());
            } else if (o1 instanceof VodRental && o2 instanceof VodRental) {

                return ((VodRental) o1).getName().compareTo(((VodRental) o2).getName());
            }

            return 0;
        }
    };

    public static Comparator<Object> ADDED_DATE = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {

            if (o1 instanceof VodOffering && o2 instanceof VodOffering) {
                String creationDateO1 = "";
                String creationDateO2 = "";
                // Each side takes the last value of its first "Creation_Date" entry, matched
                // case-insensitively; an offering without one keeps "".
                for (NameListPair pair : ((VodOffering) o1).getTitleMetadata()) {
                    if (pair.getName().equalsIgnoreCase("Creation_Date")) {
                        creationDateO1 = pair.getValues().get(pair.getValues().size() - 1);
                        break;
                    }
                }
                for (NameListPair pair : ((VodOffering) o2).getTitleMetadata()) {
                    if (pair.getName().equalsIgnoreCase("Creation_Date")) {
                        creationDateO2 = pair.getValues().get(pair.getValues().size() - 1);
                        break;
                    }
                }
                // Comparing o2 to o1 gives descending order, so the greatest string comes first
                // and an offering left with "" sorts last; dates are compared as text, not parsed.
                return creationDateO2.compareTo(creationDateO1);
            } else if (o1 instanceof VodOffering && o2 instanceof ProgramDetailed) {
                // A mixed pair always places the VOD offering before the program, whatever their
                // dates.
                return -1;

            } else if (o1 instanceof ProgramDetailed && o2 instanceof VodOffering) {
                return 1;

            } else if (o1 instanceof ProgramDetailed && o2 instanceof ProgramDetailed) {


            }

            return 0;
        }

    };

    public static Comparator<Object> RELEASE_YEAR = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {

            if (o1 instanceof VodOffering && o2 instanceof VodOffering) {

                // Reversing the operands sorts the latest release year first.
                return ((VodOffering) o2).getYearOfRelease().compareTo(((VodOffering) o1).getYearOfRelease());

            } else if (o1 instanceof VodOffering && o2 instanceof ProgramDetailed) {
                return -1;

            } else if (o1 instanceof ProgramDetailed && o2 instanceof VodOffering) {
                return 1;

            } else if (o1 instanceof ProgramDetailed && o2 instanceof ProgramDetailed) {


            }

            return 0;
        }
    };

    public static Comparator<Object> PRICE = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {

            if (o1 instanceof VodOffering && o2 instanceof VodOffering) {
                // Reversing the operands sorts the most expensive offering first.
                return ((VodOffering) o2).getPrice().getAmount().compareTo(((VodOffering) o1).getPrice().getAmount());

            } else if (o1 instanceof VodOffering && o2 instanceof ProgramDetailed) {
                return -1;

            } else if (o1 instanceof ProgramDetailed && o2 instanceof VodOffering) {
                return 1;

            } else if (o1 instanceof ProgramDetailed && o2 instanceof ProgramDetailed) {
            }

            return 0;
        }
    };

    public static Comparator<VodCategory> CATEGORY_POSITION = new Comparator<VodCategory>() {
        @Override
        public int compare(VodCategory category1, VodCategory category2) {
            String category1Position = "";
            String category2Position = "";

            // Only the first value of the first "ttgCategoryPosition" custom data entry is used,
            // matched case-insensitively.
            for (int i = 0; i < category1.getCustomData().size(); i++) {
                if (category1.getCustomData().get(i).getName().equalsIgnoreCase("ttgCategoryPosition")) {
                    category1Position = category1.getCustomData().get(i).getValues().get(0);
                    break;
                }
            }

            for (int i = 0; i < category2.getCustomData().size(); i++) {
                if (category2.getCustomData().get(i).getName().equalsIgnoreCase("ttgCategoryPosition")) {
                    category2Position = category2.getCustomData().get(i).getValues().get(0);
                    break;
                }
            }
            // Positions are compared as numbers, or as text when either is not a number. A
            // category without a position gets "" and sorts first.
            try {
                // For example positions "9" and "10" compare as 9 < 10, so "9" sorts first,
                // whereas text comparison would put "10" first.
                return Long.valueOf(category1Position).compareTo(Long.valueOf(category2Position));
            } catch (NumberFormatException e) {
                return category1Position.compareTo(category2Position);
            }
        }
    };

    public static Comparator<Seasons> SEASON_ALPHABETIC = new Comparator<Seasons>() {
        @Override
        public int compare(Seasons o1, Seasons o2) {
            // Seasons sort ascending by the natural order of their season year value.
            return o1.getSeasonYear().compareTo(o2.getSeasonYear());
        }
    };

    public static Comparator<Episode> EPISODE_ALPHABETIC = new Comparator<Episode>() {
        @Override
        public int compare(Episode o1, Episode o2) {
            // Episode titles use plain String.compareTo, so capitals sort before lowercase and
            // Turkish letters follow character codes rather than the collator used by ALPHABETIC.
            return o1.getTitle().compareTo(o2.getTitle());
        }
    };
}

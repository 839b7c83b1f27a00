/*
 * Stand-in for an outside utility library that no registry serves: only the members the app calls,
 * written from its callers. Pinyin comes from pinyin4j.
 */
package com.packageutil;

import android.content.Context;
import android.content.pm.PackageManager;

import com.synera.tong.MetroParameter;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PackageUtils
{
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static
    {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The pinyin initials of the current area, e.g. bj for 北京. */
    public static String getCityCode(Context context)
    {
        return toPinyinInitialsList(MetroParameter.getInstance(context).getArea()).get(0);
    }

    public static String getVersionName(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
    }

    /** Hands the content on unchanged: the bundled map data is plain SVG. */
    public static String decode(String key, String content)
    {
        return content;
    }

    /** One syllable per character, without tones (the first reading); other characters as they are. */
    public static List<String> toPinyinList(String text)
    {
        List<String> syllables = new ArrayList<String>();
        for (char c : text.toCharArray())
        {
            syllables.add(readings(c).get(0));
        }
        return syllables;
    }

    /** The initials, one string per combination of the characters' readings. */
    public static List<String> toPinyinInitialsList(String text)
    {
        List<String> combinations = new ArrayList<String>();
        combinations.add("");
        for (char c : text.toCharArray())
        {
            Set<String> initials = new LinkedHashSet<String>();
            for (String reading : readings(c))
            {
                initials.add(reading.substring(0, 1));
            }
            List<String> next = new ArrayList<String>();
            for (String prefix : combinations)
            {
                for (String initial : initials)
                {
                    next.add(prefix + initial);
                }
            }
            combinations = next;
        }
        return combinations;
    }

    private static List<String> readings(char c)
    {
        Set<String> readings = new LinkedHashSet<String>();
        try
        {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (pinyin != null)
            {
                for (String p : pinyin)
                {
                    readings.add(p);
                }
            }
        }
        catch (BadHanyuPinyinOutputFormatCombination e)
        {
            throw new IllegalStateException(e);
        }
        if (readings.isEmpty())
        {
            readings.add(String.valueOf(Character.toLowerCase(c)));
        }
        return new ArrayList<String>(readings);
    }

    public static boolean isDirectoryExists(String path)
    {
        return new File(path).isDirectory();
    }

    public static void createDirectory(String path)
    {
        new File(path).mkdirs();
    }

    public static int dipToPx(Context context, float dip)
    {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

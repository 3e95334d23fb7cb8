/*
 * Builds coloured text for the search screens: a hint and a list header that each format a string
 * resource around the keyword and colour a fixed range, and article text with every literal
 * occurrence of the keyword coloured. Each method returns null when the keyword, or the text to
 * highlight, is null or empty; the top bars' setSearchHint ignores such a null and keeps the
 * existing hint. Strings and colours are read through AppContextHolder.
 */
package com.torvavel.press.report.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.torvavel.press.report.R;
import com.selrovel.core.utils.AppContextHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchHighlighter {

    public static SpannableString buildSearchHint(String keyword) {
        if (TextUtils.isEmpty(keyword)) return null;

        String originText = String.format(AppContextHolder.getString(R.string.text_search_box_hint), keyword);
        SpannableString spannableString = new SpannableString(originText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContextHolder.getResources().getColor(R.color.color_607d8b));
        // colours the keyword inside the formatted hint text
        spannableString.setSpan(foregroundColorSpan, 1, 2 + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    /**
     * The keyword is matched as typed: characters such as '.' or '(' are matched literally.
     */
    public static SpannableString highlightMatches(String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) return null;

        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(spannableString);
        // Matches are case-sensitive and do not overlap; keyword "aa" in "aaa" colours only
        // indices 0 to 1. A new span is made per match because setting the same span object again
        // would move it instead of adding it.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(AppContextHolder.getResources().getColor(R.color.color_1882ff)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString buildListHeaderTip(String keyword) {
        if (TextUtils.isEmpty(keyword)) return null;

        String originText = String.format(AppContextHolder.getString(R.string.text_search_list_header_tip), keyword);
        SpannableString spannableString = new SpannableString(originText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContextHolder.getResources().getColor(R.color.color_212121));
        // colours the keyword inside the formatted header text
        spannableString.setSpan(foregroundColorSpan, 2, 4 + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}

/*
 * Colors every place in a TextView's text where a fragment of the keyword occurs. splitIntoWords
 * breaks the keyword into runs of ASCII letters, single Chinese characters and single digits.
 * matchAndChangeColor then finds each fragment twice, once by a case-insensitive whole-word regex
 * and once by a case-sensitive substring search. It sets a ForegroundColorSpan on every hit and
 * puts the built text back into the view.
 */
package com.lanrelio.microschool.utils;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public  class TextColorMatcher {


    // 正则表达式匹配中文字符
    private static final String CHINESE_REGEX = "[\\u4e00-\\u9fa5]";

    // 正则表达式匹配英文字符
    private static final String ENGLISH_REGEX = "\\w+";

    public static void matchAndChangeColor(String keyword, TextView textView, int color) {
        // 将字符串拆分为单个单词数组
        List<String> words = splitIntoWords(keyword);

        String textViewText = textView.getText().toString();

        // The builder starts from the plain string, so any spans the TextView text already had are
        // dropped when it is set back.
        SpannableStringBuilder highlightedText = new SpannableStringBuilder(textViewText);

        // 遍历单词数组，为每个单词在文本中的出现位置着色
        for (String word : words) {
            // Chinese characters are not \w characters, so \b around one matches only between word
            // characters. For them, and for letters or digits inside longer words, the substring
            // search below does the coloring.
            String regex = "(?i)\\b" + Pattern.quote(word) + "\\b";

            // 编译正则表达式
            Pattern pattern = Pattern.compile(regex);

            // 匹配文本
            Matcher matcher = pattern.matcher(textViewText);

            // 遍历所有匹配项
            while (matcher.find()) {
                // 获取匹配项的开始和结束索引
                int startIndex = matcher.start();
                int endIndex = matcher.end();
                // 设置前景色Span
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                // Indices come from textViewText, which highlightedText was built from, so they
                // line up. EXCLUSIVE_EXCLUSIVE keeps text inserted at the edges uncolored.
                highlightedText.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 遍历文本并匹配所有出现位置（区分大小写）
            int index = textViewText.indexOf(word);

            // Every fragment has at least one character, so each search resumes past the previous
            // hit and the loop ends.
            while (index >= 0) {
                // 获取匹配项的开始和结束索引
                int startIndex = index;
                int endIndex = index + word.length();

                // 设置前景色Span
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                highlightedText.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 继续搜索下一个匹配项
                index = textViewText.indexOf(word, endIndex);
            }
        }

        // 将高亮文本设置给TextView
        textView.setText(highlightedText);
    }



    // 分割字符串并返回单词列表
    private static List<String> splitIntoWords(String text) {
        List<String> words = new ArrayList<>();

        Pattern englishPattern = Pattern.compile("[a-zA-Z]+");
        Matcher englishMatcher = englishPattern.matcher(text);
        while (englishMatcher.find()) {
            words.add(englishMatcher.group());
        }

        Pattern chinesePattern = Pattern.compile(CHINESE_REGEX);
        Matcher chineseMatcher = chinesePattern.matcher(text);
        while (chineseMatcher.find()) {
            words.add(chineseMatcher.group());
        }

        Pattern digitPattern = Pattern.compile("[0-9]");
        Matcher digitMatcher = digitPattern.matcher(text);
        while (digitMatcher.find()) {
            words.add(digitMatcher.group());
        }
        // distinct keeps the first occurrence of each fragment in order: "Hi 中文 42" gives Hi, 中,
        // 文, 4, 2.
        return words.stream().distinct().collect(Collectors.toList());
    }



    private static boolean containsText(TextView textView, String searchText) {
        // Both sides are lowercased with the default locale before the containment check.
        String text = textView.getText().toString().toLowerCase();
        String search = searchText.toLowerCase();
        return text.contains(search);
    }
}

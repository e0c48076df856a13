/*
 * Turns a string containing anchor tags of the form <a href="...">text</a> into styled text with
 * clickable spans. parseLinks finds each tag and records its visible text, its href and its start
 * and end offsets. setText then rebuilds the view from those results, appending plain text and
 * link spans in order. A click on a span passes that link's href to the registered
 * OnUrlClickListener.
 */
package com.renreren.merchant.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.renreren.merchant.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlxUrlTextView extends AppCompatTextView {
    /**
     * May stay null; link clicks are then ignored.
     */
    public OnUrlClickListener listener;

    public AlxUrlTextView(Context context) {
        super(context);
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns four parallel arrays (link text, href, match start, match end), or null when nothing
     * matched; the offsets cover the whole tag in htmlString.
     */
    public static Object[][] parseLinks(String htmlString) {
        ArrayList<String> linkText = new ArrayList<>(4);
        ArrayList<String> linkHref = new ArrayList<>(4);
        ArrayList<Integer> linkStart = new ArrayList<>(4);
        ArrayList<Integer> linkEnd = new ArrayList<>(4);
        // Non-greedy groups let several tags on one line match separately; group 1 is the visible
        // text between the tags.
        Pattern p = Pattern.compile("<a href=\".*?\">(.*?)</a>");
        Matcher m = p.matcher(htmlString);
        int i = 0;
        while (m.find()) {
            String url = m.group(0);
            // Applied to the matched tag alone to pull out the href value as group 1.
            Pattern p2 = Pattern.compile("<a href=\"(.*?)\"(.*?)>");
            Matcher m2 = p2.matcher(url);
            try {
                if (m2.find()) {
                    linkHref.add(i, m2.group(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                linkText.add(i, m.group(1));
            } catch (Exception e2) {
                e2.printStackTrace();
                continue; // skip the remaining lists
            }

            linkStart.add(i, m.start());
            linkEnd.add(i, m.end());
            i++;
        }
        // Null, not empty arrays, is what setText checks for to fall back to plain text.
        if (linkText.size() == 0) {
            return null;
        }
        // return result
        Object[][] result = new Object[4][linkText.size()];
        result[0] = linkText.toArray(new String[linkText.size()]);
        result[1] = linkHref.toArray(new String[linkHref.size()]);
        result[2] = linkStart.toArray(new Integer[linkStart.size()]);
        result[3] = linkEnd.toArray(new Integer[linkEnd.size()]);
        return result;
    }

    /**
     * Empty or null input returns early and leaves the current text as it was.
     */
    public void setText(String content) {
        if(content==null||content.length()==0){
           return;
        }
        Object[][] args = parseLinks(content);
        if (args != null && args.length != 0 && args[0] != null
                && args[0].length != 0)

        {
            // k is the original-string offset where the trimmed content now begins. For "ab<a
            // href="x">c</a>d" the match spans 2 to 19: temp becomes "ab", content becomes "d",
            // and k becomes 19.
            int k = 0;
            // Clears old text, since everything below is appended.
            super.setText("");
            for (int i = 0, len = args[0].length; i < len; i++) {
                final String text = (String) args[0][i];
                final String href = (String) args[1][i];
                int start = (Integer) args[2][i];
                int end = (Integer) args[3][i];

                SpannableString ss = new SpannableString(text);
                ss.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onUrlClick(widget, href);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Link colour comes from a resource, and the underline is turned off.
                        ds.setColor(getContext().getResources().getColor(R.color.home_title));
                        ds.setUnderlineText(false);
                    }

                }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // substring:从一个字符串中取出从指定位置开始到指定位置结束的字符串
                String temp = content.substring(0, start - k);
                content = content.substring(end - k, content.length());
                k = end;
                if(temp.length()>0){
                    append(temp);
                }
                append(ss);
            }
            // Appends any text after the last tag.
            if(content!=null&&content.length()>0){
                append(content);
            }
            // ClickableSpan only receives taps when LinkMovementMethod is set.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            super.setText(content);
        }

    }


    public void setOnWidgetClickListener(OnUrlClickListener listener) {
        this.listener = listener;
    }

    public interface OnUrlClickListener {
        /**
         * From this class, args always holds just the clicked link's href string.
         */
        void onUrlClick(View view, Object... args);
    }
}

/*
 * Builds a SpannableStringBuilder from text in which every match of three patterns becomes a
 * clickable span in the given color, with no underline or shadow. Matches of tagText0 call
 * userAgreementClick, tagText1 calls privacyProvisionsClick and tagText2 calls
 * privacyProclamationClick on the listener, which may be null. The TextView showing the result
 * needs a movement method such as LinkMovementMethod for the clicks to fire.
 */
package c.s.a.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.permission.agreement.AgreementClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClickableSpanUtils {

    public static SpannableStringBuilder buildClickableText(final Context context, String text, String tagText0,
                                                            String tagText1,String tagText2 , final String color, final AgreementClickListener listener) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Tag texts are compiled as regular expressions, so characters like ( or . carry regex
        // meaning rather than matching literally.
        Pattern pattern = Pattern.compile(tagText0);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // One span per match. style holds the same characters as text, so the matcher offsets
            // apply directly to it.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.userAgreementClick();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // color is parsed on every draw, and an unparsable string makes
                    // Color.parseColor throw IllegalArgumentException.
                    ds.setColor(Color.parseColor(color));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern pattern1 = Pattern.compile(tagText1);
        Matcher matcher1 = pattern1.matcher(text);
        while (matcher1.find()) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.privacyProvisionsClick();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(color));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, matcher1.start(), matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Spans from different tags may overlap, and a click then reaches every span covering that
        // spot.
        Pattern pattern2 = Pattern.compile(tagText2);
        Matcher matcher2 = pattern2.matcher(text);
        while (matcher2.find()) {
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (listener != null) {
                        listener.privacyProclamationClick();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(color));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            }, matcher2.start(), matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}

/*
 * Gson-mapped festival greeting card whose title template is filled with an employee name and
 * rendered with that name in bold.
 */
package com.fenlarex.jalvitro.assistant.entities;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatFestival {

    @SerializedName("title")
    public String title;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("buttons")
    public List<ChatButtonInfo> buttons;

    @SerializedName("employee_name")
    public String name;

    @SerializedName("label")
    public String label;

    @SerializedName("has_property")
    public int hasProperty;


    /**
     * Replaces every ${employee_name} in title with name, or with nothing when name is null, then
     * bolds one copy of name; e.g. "Happy holidays, ${employee_name}!" with name "Alex" gives a
     * bold span over 16 to 20. A null title throws.
     */
    public Spanned getDisplayTitle() {
        String displayTitle = title.replace("${employee_name}", name == null ? "" : name);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(displayTitle);
        // indexOf finds the first match, so if the name also appears earlier in the template text,
        // that earlier spot is the one bolded.
        int indexStart = name == null ? -1 : displayTitle.indexOf(name);
        if (indexStart > -1) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexStart + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


}

/*
 * Plain holder for one widget entry's name, phone number, balance text and picture, with the
 * balance returned as styled text for display.
 */
package ru.dortavo.widget;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

public class WidgetItem {
	
	private String mName;
	private String mPhone;
	
	private String mBalanceValue;
	
	private Bitmap mBitmap;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    /**
     * Wraps the stored balance in a SpannableString with a RelativeSizeSpan of 1 over its whole
     * length, which leaves the size unchanged. If building the span throws, the exception is
     * caught and the empty string set at the start is returned.
     */
    public CharSequence getBalanceText() {
        CharSequence cs = "";

        try {
            SpannableString ss = new SpannableString(mBalanceValue);
            ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cs = ss;
        } catch (Exception pEx) {
            Log.d("GENERATE_TEXT_ERR", pEx.getMessage());
        }

        return cs;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setBalanceUnit(String balanceValue) {
    }

    public void setBalanceValue(String balanceValue) {
        this.mBalanceValue = balanceValue;
    }

}

/*
 * Settings for a multi-account widget. The accounts are kept as one string joined with SEPARATOR,
 * and addAcoount and isExist split it on each call. toString dumps the settings for the report
 * log.
 */
package ru.dortavo.widget;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelWidgetConfigMultiAccount extends BaseModel{

    /**
     * split treats SEPARATOR as a regex; the field is not final, so changing it alters how strings
     * stored with the old value are split.
     */
    public static String SEPARATOR = ",";

    private String accounts = "";

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    /**
     * Adds the account only when absent, then drops empty entries and rejoins. With accounts "",
     * split gives [""], adding "A" gives ["", "A"], the empty entry is removed, and the result is
     * "A". The scan runs from the end so that removing by index does not shift entries not yet
     * checked.
     */
    public void addAcoount(String account) {
        String[] res = accounts.split(SEPARATOR);
        List<String> result = new ArrayList<>(Arrays.asList(res));

        if (!result.contains(account)) {
            result.add(account);
            int i = result.size();
            while (i > 0) {
                i--;
                if (result.get(i).equals("")) {
                    result.remove(i);
                }
            }
            accounts = TextUtils.join(SEPARATOR, result);
        }
    }

    /**
     * Exact string match on the split entries; on an empty accounts string split yields [""], so
     * isExist("") returns true.
     */
    public boolean isExist(String account) {
        String[] res = accounts.split(SEPARATOR);
        List<String> result = Arrays.asList(res);
        return result.contains(account);
    }

    public String toString(){
        StringBuffer sb = new StringBuffer();

        sb.append(super.toString()).append("\n\r");

        sb.append("widgetId " + widgetId).append("\n\r");
        sb.append("configuration " + configuration).append("\n\r");
        sb.append("language " + language).append("\n\r");
        sb.append("updateDateTime " + updateDateTime).append("\n\r");
        sb.append("updateInterval " + updateInterval).append("\n\r");

        sb.append("accounts " + accounts).append("\n\r");

        sb.append("lastUpdate " + lastUpdate).append("\n\r");

        return sb.toString();
    }
}

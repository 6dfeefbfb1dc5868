/*
 * Settings for a counters widget: one account and up to three counter ids, all empty by default,
 * added to the BaseModel fields. toString writes the fields one per line for logging; element and
 * counters are left out.
 */
package ru.dortavo.widget;

public class ModelWidgetConfigCounters extends BaseModel {

    public String account = "";

    public String counterId1 = "";
    public String counterId2 = "";
    public String counterId3 = "";

    public String counters;

    public String toString(){
        StringBuffer sb = new StringBuffer();

        // BaseModel does not override toString, so this first line is Object's class-name-and-hash
        // form.
        sb.append(super.toString()).append("\n\r");

        sb.append("widgetId " + widgetId).append("\n\r");
        sb.append("configuration " + configuration).append("\n\r");
        sb.append("language " + language).append("\n\r");
        sb.append("updateDateTime " + updateDateTime).append("\n\r");
        sb.append("updateInterval " + updateInterval).append("\n\r");

        sb.append("account " + account).append("\n\r");

        sb.append("counterId1 " + counterId1).append("\n\r");
        sb.append("counterId2 " + counterId2).append("\n\r");
        sb.append("counterId3 " + counterId3).append("\n\r");

        sb.append("lastUpdate " + lastUpdate).append("\n\r");

        return sb.toString();
    }
}

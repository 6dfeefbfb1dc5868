/*
 * Plain public-field holder for the stored settings common to the widget configuration models.
 */
package ru.dortavo.widget;

public class BaseModel {
    public long widgetId;
    public String configuration;

    public Integer updateInterval;
    public String updateDateTime;

    public String language;

    public String element;

    public long lastUpdate = 0;
}
